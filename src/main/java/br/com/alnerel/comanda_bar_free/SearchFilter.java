package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Builds an adapter with only the entries that start with the typed text, ignoring case. The
 * parallel arrays are filtered along with them.
 */
public class SearchFilter{
	private final Context context;
    private int txtviewSize, txtviewheight, origem;
	private final ArrayList<String> array_sort = new ArrayList<>();
	
	public  SearchFilter(Context ctx, int txtviewheight, int txtviewSize, int origem){
		this.context = ctx;
        this.txtviewheight = txtviewheight;
        this.txtviewSize = txtviewSize;
        this.origem = origem;        
	}

	/**
	 * The parallel arrays must be at least as long as strArray, and the optional ones may be null.
	 * Matches are packed from index 0, so trailing slots keep 0 or null.
	 */
	public  ArrayAdapter<String> filtro(String text, String[] strArray, int[] iArray, int[] iArrayDado
			, String[] sArrayDado1 ,String[] sArrayDado2, String[] sArrayDado3, boolean nome_array_mode){
		int textlength, index;
		boolean achou = false, achou1 = false;
		int[] iArrSort;
		int[] iArrSortDado = null;
		String[] sArrSortdado1 = null;
		String[] sArrSortdado2 = null;
		String[] sArrSortdado3 = null;

		// With empty text every entry matches, because an empty prefix equals substring(0, 0).
		textlength = text.length();
		iArrSort = new int[iArray.length];
		if (iArrayDado != null)
			iArrSortDado = new int[iArrayDado.length];
		if (sArrayDado1 != null)
			sArrSortdado1 = new String[sArrayDado1.length];
		if (sArrayDado2 != null)
			sArrSortdado2 = new String[sArrayDado2.length];
		if (sArrayDado3 != null)
			sArrSortdado3 = new String[sArrayDado3.length];

		// array_sort is kept between calls, so it must be emptied first.
		array_sort.clear();
		index = 0;

		for(int i = 0; i < strArray.length; i++) {
			String sDado = strArray[i].trim();

			//------------------------------------------------------
			//Busca o "text" no início das palavras seguintes da String
			if (nome_array_mode && textlength > 0){
				int i_busca;

				//Busca o "text" no segundo nome da lista.
				//Primeiro acha um espaço " "
				i_busca = sDado.indexOf(" ") + 1;
				// i_busca is 0 when there is no space. The length check keeps substring in bounds.
				if (i_busca <= 0 || textlength > sDado.substring(i_busca).length())
					achou1 = false;
				else
					//Compara o "text" com o início do segundo nome da lista.
					achou1 = text.equalsIgnoreCase(sDado.substring(i_busca,
							(i_busca + textlength)));


				//Se não achou como segundo nome, busca o "text" no terceiro nome da lista.
				if (!achou1) {
					//Agora acha outro espaço " " a partir do primeiro encontrado
					i_busca = sDado.indexOf(" ", i_busca) + 1;//somar 1, consegue pegar a posição seguinte ao espaço
					// If there is no second space, i_busca becomes 0 and the third word is
					// skipped.
					if (i_busca > 0 && textlength <= sDado.substring(i_busca).length())
						//Compara o "text" com o início do terceiro nome.
						achou1 = text.equalsIgnoreCase(sDado.substring(i_busca, (i_busca + textlength)));
				}
			}
			//------------------------------------------------------

			//Busca o "text" selecionando todos até o tamanho do "text" digitado
			if (!achou1 && textlength <= sDado.length())
				achou = text.equalsIgnoreCase(sDado.substring(0, textlength));
			else
				achou = false;

			if (achou1 || achou) {
				array_sort.add(sDado);
				iArrSort[index] = iArray[i];
				if (iArrayDado != null)
					iArrSortDado[index] = iArrayDado[i];
				if (sArrayDado1 != null)
					sArrSortdado1[index] = sArrayDado1[i];
				if (sArrayDado2 != null)
					sArrSortdado2[index] = sArrayDado2[i];
				if (sArrayDado3 != null)
					sArrSortdado3[index] = sArrayDado3[i];
				index ++;
			}
		}
		String[] sArraySort = array_sort.toArray(new String[0]);
		return new MySimpleArrayAdapter(context,sArraySort,iArrSort,iArrSortDado,
				sArrSortdado1,sArrSortdado2,sArrSortdado3,txtviewheight,txtviewSize,origem);
	}
}
