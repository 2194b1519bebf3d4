/*
 * Runs the title screens. load shows a splash while the structure table and a new map are
 * prepared, and menu_init loops over the main menu until a game is started or loaded. about_screen
 * and rs_menu_init are blocking sub-screens. Each screen loop takes the pending key, redraws
 * everything, repaints and sleeps a millisecond, then repeats until its exit condition holds. The
 * counters and menu_pos are shared static state, so menu_pos keeps its value between visits to the
 * menu.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class menu
{
public static int i = 0, j = 0, menu_pos = 0;
public static String [] menu_n = new String[4]; 
static { for(M.IC[0] = 0; M.IC[0] <= 3; M.IC[0]++){menu_n[M.IC[0]] = new String();} }
public static String [] rs_menu_n = new String[2]; 
public static int rs_accept = 0;
static { for(M.IC[0] = 0; M.IC[0] <= 1; M.IC[0]++){rs_menu_n[M.IC[0]] = new String();} }

public static void load() throws Exception
{
vars.vendor = Image.createImage("/vendor_im.png");
M.G.setColor(0,0,0);
M.G.fillRect(0,0,M.I.getWidth(),M.I.getHeight());
// The offsets of 64 and 80 centre an image 128 wide and 160 tall on the screen.
M.G.drawImage(vars.vendor, (M.I.getWidth()/2)-64, (M.I.getHeight()/2)-80, Graphics.TOP | Graphics.LEFT);
// generation_init also loads vars.logo, which menu_init draws, so load has to run before the main
// menu.
structures.structure_init();
generation.generation_init();
M.G.setColor(250, 250, 250);
M.G.drawString("Загрузка...", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("Загрузка...")/2), M.I.getHeight()- M.G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
M.T.repaint();
M.T.serviceRepaints();
Thread.sleep(1000 * 4);
}

public static void about_screen() throws Exception
{
do
{
// vars.key1 copies M.KC, which is zeroed inside the same synchronized block, so each value is
// handled in one pass only; key3 stays 0 when key1 is 0.
synchronized(M.T){vars.key1 = M.KC; M.KC = 0;} vars.key3=(vars.key1 != 0)?M.T.getGameAction(vars.key1):0;
M.G.setColor(186, 166, 66);
M.G.fillRect(0,0,M.I.getWidth(),M.I.getHeight());
M.G.setColor(150, 75, 0);
M.G.drawString("Об игре", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("Об игре")/2), 0, Graphics.TOP | Graphics.LEFT);
M.G.drawString("Программист:", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("Программист:")/2), 28, Graphics.TOP | Graphics.LEFT);
M.G.drawString("PIXELSMITH", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("PIXELSMITH")/2), 50, Graphics.TOP | Graphics.LEFT);
M.G.drawString("Сайт:", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("Сайт:")/2), 72, Graphics.TOP | Graphics.LEFT);
M.G.drawString("studio.example", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("studio.example")/2), 94, Graphics.TOP | Graphics.LEFT);
M.G.drawString("Back", (M.I.getWidth()/2)-(M.G.getFont().stringWidth("Back")/2), 126, Graphics.TOP | Graphics.LEFT);
M.G.setColor(160, 128, 64);
M.G.drawRect(20, 124, M.I.getWidth()-40, 26);
M.T.repaint();
M.T.serviceRepaints();
Thread.sleep(1);
}while(!((vars.key1==53) | (vars.key3==8)));
return;
}

public static void menu_init() throws Exception
{
menu_n[0] = "Новая игра";
menu_n[1] = "Загрузить игру";
menu_n[2] = "Об игре";
menu_n[3] = "Выход";
do
{
synchronized(M.T){vars.key1 = M.KC; M.KC = 0;} vars.key3=(vars.key1 != 0)?M.T.getGameAction(vars.key1):0;
// The bounds checks keep menu_pos in 0 to 3, matching the four labels; pressing up on the first
// item does nothing.
if((vars.key1==50 | vars.key3 == 1)&(menu_pos > 0))
{
menu_pos--;
}
if((vars.key1==56 | vars.key3 == 6)&(menu_pos < 3))
{
menu_pos++;
}
M.G.setColor(186, 166, 66);
M.G.fillRect(0,0,M.I.getWidth(),M.I.getHeight());
M.G.setColor(150, 75, 0);

i = 0;
while(i <= 3)
{
M.G.drawString(menu_n[i], (M.I.getWidth()/2)-((M.G.getFont().stringWidth(menu_n[i]))/2), 50+i*30, Graphics.TOP | Graphics.LEFT);
i++;
}
M.G.drawString("v.0.3.0", 1, M.I.getHeight()-M.G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);

M.G.setColor(160, 128, 64);
// The box sits one pixel above the text of item menu_pos, which is drawn at 50+i*30. For menu_pos
// 2 the text is at y 110 and the box starts at 109, 22 pixels high.
M.G.drawRect(5, 49+menu_pos*30, M.I.getWidth()-10, 22);
M.G.drawRect(0, 0, M.I.getWidth()-1, M.I.getHeight()-1);
M.G.drawImage(vars.logo, (M.I.getWidth()/2)-(128/2), 2, Graphics.TOP | Graphics.LEFT);
if((vars.key1==53) | (vars.key3==8))
{
if ((menu_pos == 0)) vars.game_init = 1; 
// load_init sets vars.game_init to 1 itself, so a completed load also ends this loop.
if ((menu_pos == 1)) saving.load_init(); 
// about_screen blocks until its own exit key, then the menu loop resumes with the same menu_pos.
if ((menu_pos == 2)) about_screen(); 
if ((menu_pos == 3)) 
{
FW.fw.destroyApp(true); 
Thread.currentThread().join();
Thread.sleep(1000);
} 
}
M.T.repaint();
M.T.serviceRepaints();
Thread.sleep(1);
}while(!(vars.game_init == 1));
return;
}

public static void rs_menu_init() throws Exception
{
rs_menu_n[0] = "c:/";
rs_menu_n[1] = "e:/";
do
{
synchronized(M.T){vars.key1 = M.KC; M.KC = 0;} vars.key3=(vars.key1 != 0)?M.T.getGameAction(vars.key1):0;
// With only two choices, up and down set vars.dir_rs directly to 0 or 1 instead of stepping.
if((vars.key1==50 | vars.key3 == 1))
{
vars.dir_rs = 0;
}
if((vars.key1==56 | vars.key3 == 6))
{
vars.dir_rs = 1;
}
M.G.setColor(186, 166, 66);
M.G.fillRect(0,0,M.I.getWidth(),M.I.getHeight());
M.G.setColor(150, 75, 0);

i = 0;
while(i <= 1)
{
M.G.drawString(rs_menu_n[i], 4, 30+i*30, Graphics.TOP | Graphics.LEFT);
i++;
}
M.G.drawString("Выбор директории", 0, 0, Graphics.TOP | Graphics.LEFT);
M.G.setColor(160, 128, 64);
// The box offset of 29+dir_rs*30 sits one pixel above the labels drawn at 30+i*30.
M.G.drawRect(2, 29+vars.dir_rs*30, M.I.getWidth()-5, 22);
M.G.drawRect(0, 0, M.I.getWidth()-1, M.I.getHeight()-1);
if((vars.key1==53) | (vars.key3==8))
{
// The frame is still drawn and repainted before the loop test sees rs_accept and returns.
rs_accept = 1; 
}
M.T.repaint();
M.T.serviceRepaints();
Thread.sleep(1);
}while(!(rs_accept == 1));
return;
}

}
