/*
 * Reads and writes whole text files by path. readFile joins all lines into one string, and
 * writeFile writes to a temporary file that then replaces the target. Both only print I/O errors
 * and never throw them.
 */
package com.tech.mangotab.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {
  public static String readFile(String path)
  {
    String result = "";
    if (!TextUtils.isEmpty(path)) {
      File pathFile = new File(path);
      if ((pathFile == null) || (!pathFile.exists()))
      {
        return result;
      }

      BufferedReader reader = null;
      try {
        reader = new BufferedReader(new FileReader(path));
        String tempString = null;
        // readLine strips line terminators and none are put back, so the lines "a" and "b" read as
        // "ab". A read error returns whatever was read before it, or an empty string.
        while ((tempString = reader.readLine()) != null) {
          result = new StringBuilder(String.valueOf(result)).append(tempString).toString();
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (reader != null)
          try {
            reader.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
      }
    }
    return result;
  }

  public static void writeFile(String text, String path)
  {
    // Nothing happens if text or path is empty. An existing file is replaced only after the new
    // text is written in full, and the text is written with the platform default charset.
    if ((!TextUtils.isEmpty(text)) && (!TextUtils.isEmpty(path))) {
      File f = new File(path);
      // The temporary file sits beside the target as path + ".tmp", and any file already there is
      // overwritten.
      File tmp = new File(path + ".tmp");
      boolean written = false;

      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(tmp);
        fos.write(text.getBytes());
        fos.flush();
        written = true;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        CommonUtils.closeStream(fos);
      }

      // A failed write deletes the partial temporary file and returns before the target is
      // touched.
      if (!written) {
        tmp.delete();
        return;
      }

      // Between this delete and the rename there is no target file. If renameTo fails, the new
      // text exists only in the .tmp file.
      if ((f != null) && (f.exists())) {
        f.delete();
      }

      if (!tmp.renameTo(f)) {
        new IOException("could not rename " + tmp + " to " + f).printStackTrace();
      }
    }
  }
}
