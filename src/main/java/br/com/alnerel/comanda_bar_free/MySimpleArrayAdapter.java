/*
 * Builds each list row from parallel arrays indexed by position: values gives the visible text,
 * firstIds is always attached to the row, and the optional secondIds and texts3 to texts5 are
 * attached too when present. The origem code picks the look of the row. 0 and 1 use the
 * mesas_listview layout with a coloured text and an icon chosen from secondIds. 13 uses the same
 * layout with a bitmap read from the file named in texts5. Any other value uses the platform's
 * simple_list_item_1 with black text. Every array that is given must be at least as long as
 * values.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private int[] firstIds;
		private int[] secondIds=null;
		private String[] texts3=null;
		private String[] texts4=null;
		private String[] texts5=null;
		/**
		 * The default 99 matches none of the special codes 0, 1 or 13, so the constructors that
		 * don't take origem give plain rows with black text.
		 */
		private int origem=99;
		private String[] values;
		/**
		 * Passed to TextView.setHeight, which takes pixels, while txtviewSize is applied in dip;
		 * the defaults give 32-pixel rows with 24-dip text.
		 */
		private int txtviewHeight = 32;
		private int txtviewSize  = 24;
        /**
         * Static, so every adapter instance shares one path; formatting it again finds no %s left
         * and returns the same string.
         */
        private static String PATH_IMG = "/data/data/%s/image/";

		/**
		 * With only values and firstIds, getView tags each row with a boxed Integer instead of a
		 * ViewHolder.
		 */
		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int txtviewHeight, int txtviewSize) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.txtviewHeight = txtviewHeight;
			this.txtviewSize = txtviewSize;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds, int txtviewHeight, int txtviewSize) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
			this.txtviewHeight = txtviewHeight;
			this.txtviewSize = txtviewSize;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds, int txtviewHeight, int txtviewSize, int origem) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
			this.txtviewHeight = txtviewHeight;
			this.txtviewSize = txtviewSize;
			this.origem = origem;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds, String[] texts3, int origem) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
			this.texts3 = texts3;
			this.origem = origem;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds, String[] texts3, int txtviewHeight, int txtviewSize, int origem) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
			this.texts3 = texts3;
			this.txtviewHeight = txtviewHeight;
			this.txtviewSize = txtviewSize;
			this.origem = origem;
		}

		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds, String[] texts3, String[] texts4, int txtviewHeight, int txtviewSize, int origem) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
			this.texts3 = texts3;
			this.texts4 = texts4;
			this.txtviewHeight = txtviewHeight;
			this.txtviewSize = txtviewSize;
			this.origem = origem;
		}

		/**
		 * Only this constructor sets texts5, which origem 13 rows read for their image file, and
		 * only this one fills PATH_IMG with the package name.
		 */
		public MySimpleArrayAdapter(Context context, String[] values, int[] firstIds, int[] secondIds, String[] texts3, String[] texts4, String[] texts5, int txtviewHeight, int txtviewSize, int origem) {
			super(context, android.R.layout.simple_list_item_1, values);
			this.context = context;
			this.values = values;
			this.firstIds = firstIds;
			this.secondIds = secondIds;
			this.texts3 = texts3;
			this.texts4 = texts4;
			this.texts5 = texts5;
			this.txtviewHeight = txtviewHeight;
			this.txtviewSize = txtviewSize;
			this.origem = origem;
            PATH_IMG = String.format(PATH_IMG,context.getPackageName());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored; attachToRoot is
			// false because the ListView adds the row itself.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(r_layoutListView(origem), parent, false);
			// The text view id has to match the layout chosen just above: text2 in mesas_listview,
			// text1 in simple_list_item_1.
			TextView textView = rowView.findViewById(r_textView(origem));

			textView.setHeight(txtviewHeight);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,txtviewSize);
			textView.setText(values[position]);

			// For origem 0 or 1, secondIds must be non-null, since both the colour and the icon
			// are read from secondIds[position].
			if (origemContas(origem)) {
				textView.setTextColor(corTexto(origem,secondIds[position]));
				ImageView imageView  = rowView.findViewById(R.id.imageview1);
				imageView.setImageResource(r_mipmapImage(secondIds[position],origem));
			} else {
				textView.setTextColor(context.getResources().getColor(R.color.black));
			}

			if (origem==13) {
				ImageView imageView  = rowView.findViewById(R.id.imageview1);
				// imagemBitmap returns null when the name is empty or the file is missing, and
				// setting null leaves the image view empty.
				imageView.setImageBitmap(imagemBitmap(texts5[position]));
			}
			
			// Click handlers get an Integer tag only when no optional array was given; otherwise
			// they get a ViewHolder and must cast the tag to match.
			if (secondIds==null && texts3==null && texts4==null && texts5==null) {
				rowView.setTag(this.firstIds[position]);
			} else {
				// Fields whose array is absent keep their defaults, 0 for id2 and null for the
				// texts.
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.id1 = this.firstIds[position];
				viewHolder.descr = this.values[position];
				if (secondIds != null) {
					viewHolder.id2 = secondIds[position];
				}
				if (texts3 != null) {
					viewHolder.vr3 = texts3[position];
				}
				if (texts4 != null) {
					viewHolder.vr4 = texts4[position];
				}
				if (texts5 != null) {
					viewHolder.vr5 = texts5[position];
				}
				rowView.setTag(viewHolder);
			}

			return rowView;
		}

		/**
		 * Black unless origem is 0 or 1 and the type is nonzero. For example, origem 0 with type 2
		 * gives azul, origem 1 with type 2 gives verde, and type 0 gives black.
		 */
		private int corTexto(int origem, int secondIds)
		{
			int cor = context.getResources().getColor(R.color.black);

			if (origemContas(origem)) {
				if (secondIds != 0) {
					if (origem==0) {
						cor = context.getResources().getColor(R.color.azul);
					}
					else if (origem==1) {
						cor = context.getResources().getColor(R.color.verde);
					}
				}
			}

			return cor;
		}

        private boolean origemContasProdutos(int origem) {
            return (origemContas(origem) || origem==13);
        }
		
		private int r_layoutListView(int origem) {
			return (origemContasProdutos(origem)) ? R.layout.mesas_listview : android.R.layout.simple_list_item_1;
		}

		private int r_textView(int origem) {
			return (origemContasProdutos(origem)) ? R.id.text2 : android.R.id.text1;
		}

		/**
		 * The icon resource comes from ImagemListViewContas.mipmapImage, given the account type
		 * and origem.
		 */
		private int r_mipmapImage(int tipo_conta, int origem)
        {
			return ImagemListViewContas.mipmapImage(tipo_conta,origem);
        }

		/**
		 * Returns null for a null or empty name, for a file that doesn't exist under PATH_IMG, and
		 * for a file that can't be decoded or throws.
		 */
		private Bitmap imagemBitmap(String nomearq) {
			Bitmap bm = null;
			
			if (nomearq!=null) {
				if (!nomearq.equals("")) {
					if (fileExiste(nomearq)) {
						try {
							bm = BitmapFactory.decodeFile(PATH_IMG+nomearq);
						} catch (Exception e) {}
                    }
                }
            }
			
			return bm;
		}

		/**
		 * Any exception while building or checking the File counts as not existing.
		 */
		private boolean fileExiste(String nomearq) {
			boolean result = false;
			try {
				File file= new File(PATH_IMG+nomearq);
				result = file.exists();
			} catch (Exception e) {}
			
			return result;
		}
		
		private boolean origemContas(int origem)
		{
			return (origem == 0 || origem == 1);
		}

		/**
		 * Holds one row's ids and texts as the view's tag, so a click handler can read them back
		 * from the clicked row.
		 */
		static class ViewHolder {
			int id1;
			int id2;
			String descr;
			String vr3;
			String vr4;
			String vr5;
		  }
	}
