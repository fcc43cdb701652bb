/*
 * Lets the user copy an image file from the public Downloads directory through CopyImage, or
 * download a .jpg, .png or .zip from a typed URL into that directory. A download runs in the inner
 * AsyncTask, which writes to fileDestino and reports failure only through the shared mens field.
 * onPostExecute then runs finalizaDownload on the UI thread, which unzips a .zip, copies each
 * resulting .jpg or .png and refills the spinner. downloadFile must set namefile and fileDestino
 * before the task starts, because the background and completion steps read them.
 */
package br.com.alnerel.comanda_bar_free;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.CopyImage;
import classes.ZipManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class CopiaImagem extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{
  private Spinner spinner1;
  private EditText editUrl;
  private ProgressBar progressBar;
  private TextView txtmsg;
  /**
   * Default address put into the URL field when the screen opens.
   */
  private final String URL = "http://www.apps.example/image/imagens.zip";

  /**
   * mens is the download error flag: onPreExecute clears it to null, and only an exception caught
   * in doInBackground sets it.
   */
  private String namefile, mens = null;
  private File fileDestino;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.copyfile);
    ShowIcone.show(this, R.mipmap.download);
    Button btnCopy = findViewById(R.id.btnCopy);
    btnCopy.setEnabled(true);
    spinner1 = findViewById(R.id.spinner1);
    spinner1.setOnItemSelectedListener(this);
    editUrl = findViewById(R.id.editUrl);
    editUrl.setText(URL);
    progressBar = findViewById(R.id.progressBar);
    progressBar.setVisibility(View.GONE);
    txtmsg = findViewById(R.id.textMsg);
    preencheSpinner();
  }

  public void copiar_Click(View v)
  {
    // The entry " None", with its leading space, means there is no image to copy, so the
    // comparison must match it exactly.
    String nomeArquivo = spinner1.getSelectedItem().toString();
    if (!nomeArquivo.equals(" None"))
      copiarArquivo(nomeArquivo);
    else
      mensagem(getString(R.string.msg_sem_arq_imag));
  }

  public void cancelar_Click(View v)
  {
    finish();
  }

  private void copiarArquivo(String nomeArquivo)
  {
    try
    {
      CopyImage copyImage = new CopyImage(CopiaImagem.this);
      // On a false result nothing is shown; on success the message goes to both the dialog and the
      // status text.
      boolean resultado = copyImage.copiarArquivo(nomeArquivo);
      if (resultado)
      {
        mens = "Copied file: " + nomeArquivo;
        mensagem(mens);
        txtmsg.setText(mens);
      }
    }
    catch (IOException e)
    {
      mensagem(e.getMessage());
    }
  }

  private void preencheSpinner()
  {
    try
    {
      File dirDownload = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      CopyImage copyImage = new CopyImage(CopiaImagem.this);
      // The spinner shows whatever listaImagens returns for the Downloads path; on any exception
      // the message is shown and the previous adapter stays in place.
      ArrayList<String> linhas = copyImage.listaImagens(dirDownload.toString());
      ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CopiaImagem.this, android.R.layout.simple_spinner_item, linhas);
      dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinner1.setAdapter(dataAdapter);
      txtmsg.setText("");
    }
    catch (Exception e)
    {
      mensagem(e.getMessage());
    }
  }

  private void mensagem(String msg)
  {
    Message.boxOk(msg, this);
  }

  public void download_Click(View view)
  {
    HideSoftKeyboard.hide(CopiaImagem.this);
    // The trimmed URL is written back so the user sees what was used; the extension test uses a
    // lower-cased copy, so "PHOTO.JPG" passes while the original casing is downloaded.
    String url = editUrl.getText().toString().trim();
    editUrl.setText(url);
    String tipo = url.toLowerCase();
    if (url.equals(""))
    {
      mensagem(getString(R.string.msg_url_para_download));
    }
    else if (tipo.endsWith(".jpg") || tipo.endsWith(".png") || tipo.endsWith(".zip"))
      downloadFile(url);
    else
    {
      mensagem(getString(R.string.msg_url_tipo_arquivo));
    }
  }

  private void downloadFile(String urlfile)
  {
    txtmsg.setText("");
    // Local name is the text after the last "/", lower-cased, so ".../IMAGENS.ZIP" becomes
    // "imagens.zip"; this lets the case-sensitive extension checks in finalizaDownload match.
    namefile = urlfile.substring(urlfile.lastIndexOf("/") + 1).toLowerCase();
    File dirDownload = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    fileDestino = new File(dirDownload, namefile);
    // A new task is built for each download because an AsyncTask instance can be executed only
    // once.
    DownloadFileFromURL downloadClient = new DownloadFileFromURL();
    downloadClient.execute(urlfile);
  }

  private void finalizaDownload(String nomeArquivo)
  {
    // A non-zip download becomes a one-element list so the same loop copies it.
    String[] arquivos = {nomeArquivo};
    if (nomeArquivo.endsWith(".zip"))
    {
      try
      {
        // unzip is given the bare file name; on IOException the error stays in the status text and
        // the spinner is not refreshed.
        arquivos = ZipManager.unzip(nomeArquivo);
      }
      catch (IOException e)
      {
        txtmsg.setText(e.getMessage());
        return;
      }
    }
    for (String arquivo : arquivos)
    {
      if (arquivo.endsWith(".jpg") || arquivo.endsWith(".png"))
        copiarArquivo(arquivo);
    }
    preencheSpinner();
    mens = "Successful download!";
    txtmsg.setText(mens);
  }

  class DownloadFileFromURL extends AsyncTask<String, String, String>
  {
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      activatedProgressBar(true);
      // Clearing the earlier error lets onPostExecute tell this run's success from failure.
      mens = null;
    }

    /**
     * Downloading file in background thread
     * */
    @Override
    protected String doInBackground(String... url)
    {
      try
      {
        URL url_image = new URL(url[0]);
        URLConnection connection = url_image.openConnection();
        connection.connect();
        // this will be useful so that you can show a tipical 0-100% progress bar
        int lenghtOfFile = connection.getContentLength();

        // download the file to the output stream; both streams are closed on errors too
        try (InputStream input = new BufferedInputStream(url_image.openStream(), 8192);
             OutputStream output = new FileOutputStream(fileDestino))
        {
          byte[] data = new byte[1024];
          long total = 0;
          int count;
          while ((count = input.read(data)) != -1)
          {
            total += count;
            // publishing the progress....
            // After this onProgressUpdate will be called
            publishProgress("" + (int) ((total * 100) / lenghtOfFile));

            // writing data to file
            output.write(data, 0, count);
          }
          // flushing output
          output.flush();
        }

      }
      catch (FileNotFoundException e)
      {
        // Errors are kept in mens instead of being returned; the result is always null and
        // onPostExecute reads mens on the UI thread.
        mens = "File Not Found: " + e.getMessage();
      }
      catch (Exception e)
      {
        mens = "Exception: " + e.getMessage();
      }
      return null;
    }

    /**
     * Updating progress bar
     */
    @Override
    protected void onProgressUpdate(String... progress)
    {
      // setting progress percentage
      publishProgressBar(Integer.parseInt(progress[0]));
    }

    /**
     * After completing background task
     **/
    @Override
    protected void onPostExecute(String file_url)
    {
      activatedProgressBar(false);
      // The copy uses namefile, set in downloadFile, since the task's result is always null.
      if (mens == null)
      {
        // download concluido sem erro
        finalizaDownload(namefile);
      }
      else
        mensagem(mens);
    }
  }

  private void publishProgressBar(int valor)
  {
    // Percentages above 100 are ignored; the text shows the value over the bar maximum, e.g.
    // "40/100".
    if (valor <= 100)
    {
      progressBar.setProgress(valor);
      String msg = valor + "/" + progressBar.getMax();
      txtmsg.setText(msg);
    }
  }

  private void activatedProgressBar(boolean ativar)
  {
    if (ativar == true)
    {
      progressBar.setVisibility(View.VISIBLE);
      // Resets the bar and status text to zero at the start of each download.
      publishProgressBar(0);
    }
    else
      progressBar.setVisibility(View.GONE);
  }

  /**
   * Selection is not tracked here; copiar_Click reads the current item when pressed.
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
  {
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView)
  {
  }

}
