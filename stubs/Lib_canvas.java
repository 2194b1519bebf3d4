/*
 * Replacement for the outside canvas library, which can't be had: only the member the game calls,
 * handed on to MIDP.
 */
import javax.microedition.lcdui.Image;

public class Lib_canvas {
   /** Cuts the region x, y, w, h out of src; rotation is MIDP's transform (0 = none). */
   public static Image rotate_image_from_image(Image src, int x, int y, int w, int h, int rotation) {
      return Image.createImage(src, x, y, w, h, rotation);
   }
}
