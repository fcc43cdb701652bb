/*
 * Immutable pair of a list row's text and its icon's resource id.
 */
package classes;

public class ItemListView {                                   // Item de lista com texto e ícone
    private final String texto;
    private final int iconeRid;

    public ItemListView(String texto, int iconeRid) {
        this.texto = texto;
        this.iconeRid = iconeRid;
    }

    public String getTexto() {
        return texto;
    }

    public int getIconeRid() {
        return iconeRid;
    }
}
