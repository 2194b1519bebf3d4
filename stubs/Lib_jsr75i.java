/*
 * Replacement for the outside JSR-75 file library, which can't be had: only the members that saving
 * calls, handed on to JSR-75's FileConnection. A path such as "/c:/settle.save" is the URL
 * "file:///c:/settle.save".
 */
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Lib_jsr75i {
   static FileConnection file;
   static InputStream in;
   static OutputStream out;

   static FileConnection connect(String path) throws Exception {
      return (FileConnection) Connector.open("file://" + path, Connector.READ_WRITE);
   }

   public static int file_exists(String path) throws Exception {
      FileConnection fc = connect(path);
      int exists = fc.exists() ? 1 : 0;
      fc.close();
      return exists;
   }

   public static void delete_file(String path) throws Exception {
      FileConnection fc = connect(path);
      fc.delete();
      fc.close();
   }

   public static void file_create(String path) throws Exception {
      FileConnection fc = connect(path);
      fc.create();
      fc.close();
   }

   /** Opens the file for the reads or writes that follow; returns 1. */
   public static int open_file(String path) throws Exception {
      file = connect(path);
      return 1;
   }

   /** Writes the low 8 bits of b. */
   public static void write_byte(int b) throws Exception {
      if (out == null) {out = file.openOutputStream();}
      out.write(b);
   }

   /** Returns the next byte as 0 to 255, or -1 at the end of the file. */
   public static int read_byte() throws Exception {
      if (in == null) {in = file.openInputStream();}
      return in.read();
   }

   /** Closes the file opened by open_file; returns 0. */
   public static int close_file(String path) throws Exception {
      if (out != null) {out.close(); out = null;}
      if (in != null) {in.close(); in = null;}
      file.close();
      return 0;
   }
}
