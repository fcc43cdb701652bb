/*
 * Keeps product images in an "image" folder under the app's data directory. It seeds that folder
 * from the .jpg and .png assets, copies a single named image in from the public Downloads folder,
 * and lists the image names found. The constructor sets the static PATH_IMG that every other
 * method reads, so an instance must be built first. addLista does the filtering and sorting for
 * both listing methods.
 */
package classes;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CopyImage
{
	private final Context context;
	private static final String DIR_SD_PRB = "alnerel";
	/**
	 * Static, so each new instance overwrites it for all instances; it ends with "/" so file names
	 * are appended directly.
	 */
	private static String PATH_IMG;

	public CopyImage(Context contexto)
	{
		context = contexto;
		PATH_IMG = "/data/data/" + context.getPackageName() + "/image/";
	}

	public boolean copiarArquivo(String imagem) throws IOException
	{
		boolean copiou = false;
		File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File file2 = new File(sdCard, imagem);
		File file1 = new File("", PATH_IMG + imagem);
		// Returns false both when the Downloads file is missing and when any exception occurs
		// during the copy; the destination folder is not created here.
		if (file2.exists())
		{
			try (FileInputStream inputStream = new FileInputStream(file2);
				 FileOutputStream outputStream = new FileOutputStream(file1))
			{
				FileChannel src = inputStream.getChannel();
				FileChannel dst = outputStream.getChannel();

				dst.transferFrom(src, 0, src.size());
				copiou = true;
			} catch (Exception e)
			{
				copiou = false;
			}

		} 
		return copiou;
	}

	//retorna uma lista das imagens que se encontram no diretorio
	public ArrayList<String> listaImagens(String path)
	{
		ArrayList<String> lista = new ArrayList<>();
		File f = new File(path);
		File[] files = f.listFiles();

		if (files != null)
		{
			lista = addLista(lista, files);
		}    
		// The " None" placeholder means the caller always gets at least one entry, even for an
		// unreadable or image-free folder.
		if (files ==  null ||  lista.size() == 0) 
		{
			lista.add(" None");
		}
		return lista;
	}

	//retorna uma lista das imagens que se encontram na pasta imagens
	public ArrayList<String> listaImagensPasta(boolean addnone)
	{
		File f = new File(PATH_IMG);
		File[] files = f.listFiles();
		ArrayList<String> lista = new ArrayList<>();
		// The leading space sorts before letters and digits, so " None" stays first after
		// addLista's sort.
		if (addnone)                                 
			lista.add(" None");
		if (files != null)
		{
			lista = addLista(lista, files);
		}
		return lista;
	}

	private ArrayList<String> addLista(ArrayList<String> lista, File[] files )
	{
		for (int i = 0; i < files.length; i++) 
		{
			// Names are lowercased and trimmed before the suffix test, so "Foto.PNG" is listed as
			// "foto.png".
			String arquivo = files[i].getName().toLowerCase(Locale.getDefault()).trim();
			if (arquivo.endsWith(".jpg")  ||   arquivo.endsWith(".png"))
			{
				lista.add(arquivo);
			}
		}

		Collections.sort(lista);

		return lista;
	}

	public void copiarImagensProdutos()
	{
		createDirImg();
		try
		{
			String[] imagens = context.getAssets().list("");
			for (String img: imagens)
			{
				String imagem = img.toLowerCase(Locale.getDefault()).trim();
				if (imagem.endsWith(".jpg") || imagem.endsWith(".png"))
				{ 
					// The asset is opened by its original name but saved under the lowercased
					// name.
					copiarFileAssets(img);
				}
			}
		} catch (IOException ignored)
		{
		}
	}

	private void copiarFileAssets(String img) throws IOException
	{
		String outFileName = PATH_IMG + img.toLowerCase(Locale.getDefault()).trim();
		//open the asset image as the input stream and the destination file as the output stream;
		//both are closed on errors too
		try (InputStream myInput = context.getAssets().open(img);
			 OutputStream myOutput = new FileOutputStream(outFileName))
		{
			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		}

	}

	private void createDirImg()
	{
		try
		{
			File file = new File(PATH_IMG);
			if (!file.exists())
				file.mkdir();
		} catch (Exception ignored) {
		}
	}
}
