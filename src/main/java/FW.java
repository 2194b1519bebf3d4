/*
 * On start, creates the game canvas, an off-screen image of its size and that image's Graphics,
 * stores them in GameScreen and M, shows the canvas and runs it on a new thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet {
   public static FW fw;

   public void startApp() {
      fw = this;
      GameScreen.instance = new GameScreen();
      GameScreen.image = Image.createImage(GameScreen.instance.getWidth(), GameScreen.instance.getHeight());
      GameScreen.gfx = GameScreen.image.getGraphics();
      M.T = GameScreen.instance;
      M.I = GameScreen.image;
      M.G = GameScreen.gfx;
      Display.getDisplay(this).setCurrent(GameScreen.instance);
      new Thread(GameScreen.instance).start();
   }

   public void pauseApp() {
   }

   public void destroyApp(boolean unconditional) {
      notifyDestroyed();
   }
}
