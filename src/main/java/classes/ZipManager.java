/*
 * Extracts a zip archive found in the public Downloads folder into that same folder, recreating
 * its subfolders, and returns the entry names.
 */
package classes;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager {

    /**
     * The returned list holds every entry name, including directories and entries that were not
     * written. A missing archive throws FileNotFoundException to the caller.
     */
    public static String[] unzip(String arquivo) throws IOException {

        List<String> unzipped = new ArrayList<>();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File zipFile = new File(dir, arquivo);
        FileInputStream fis = new FileInputStream(zipFile);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

        FileOutputStream fout = null;
        ZipEntry zentry;
        while ( (zentry = zis.getNextEntry()) != null ) {
            String name;

            ByteArrayOutputStream byteout = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            name = zentry.getName();
            unzipped.add(name);
            File file = new File(dir, zentry.getName());
            // The canonical path resolves ".." segments, so an entry whose real location falls
            // outside Downloads fails the check below and is not written.
            String canonicalPath = file.getCanonicalPath();
            // Extrai apenas arquivos que ficam dentro da pasta de downloads, criando as subpastas
            if (canonicalPath.startsWith(dir.getCanonicalPath() + File.separator) && !zentry.isDirectory()) {
                file.getParentFile().mkdirs();
                fout = new FileOutputStream(file);
                // Copies the entry in chunks of up to 1024 bytes until read returns -1 at the end
                // of the entry.
                while ( (n = zis.read(b)) != -1 ) {
                    byteout.write(b, 0, n);
                    fout.write(byteout.toByteArray());
                    byteout.reset();
                }

                fout.close();
            }
            zis.closeEntry();
        }
        zis.close();
        return unzipped.toArray(new String[0]);
    }

}
