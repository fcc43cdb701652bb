/*
 * Chooses the list icon for an account from its type and status.
 */
package br.com.alnerel.comanda_bar_free;

public class ImagemListViewContas {

    public static int mipmapImage(int tipo_conta, int status) {
        int imgConta;

        // Status 0 and any other status use different icons: type 11 turns from red to blue, 21
        // from basket to motorcycle, types 1 and 20 fall back to the table icon, while 12, 22 and
        // unknown types keep the same icon.
        if (status == 0) {
            if ((tipo_conta == 1) || (tipo_conta == 11))
                imgConta = R.mipmap.aberta_red;
            else if (tipo_conta == 12)
                imgConta = R.mipmap.cupom;
            else if (tipo_conta == 20)
                imgConta = R.mipmap.clientes;
            else if (tipo_conta == 21)
                imgConta = R.mipmap.cesta;
            else if (tipo_conta == 22)
                imgConta = R.mipmap.motoboy_recebeu;
            else
                imgConta = R.mipmap.mesa1;
        } else {
            if (tipo_conta == 11)
                imgConta = R.mipmap.aberta_blue;
            else if (tipo_conta == 12)
                imgConta = R.mipmap.cupom;
            else if (tipo_conta == 21)
                imgConta = R.mipmap.motoboy_2;
            else if (tipo_conta == 22)
                imgConta = R.mipmap.motoboy_recebeu;
            else
                imgConta = R.mipmap.mesa1;
        }

        return imgConta;
    }

}
