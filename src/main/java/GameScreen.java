/*
 * Runs a tile-based building and resource game on a full-screen MIDP canvas. Each frame draws the
 * scrolled map, the HUD and any open menu into a static off-screen image. It then reads keys,
 * moves the cursor and camera, handles the build, building and side menus, and advances a clock
 * that pays daily income. All state sits in static fields here and in vars, so the methods talk
 * only through those fields and rely on the call order fixed in gameLoop. Key events reach the
 * loop through keyHit and keyHeld under the instance's monitor, and a menu counts as open while
 * its flag is -1.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas implements Runnable {
   /**
    * Serves as the lock shared by keyPressed and cursor_direct, and as the target for
    * getGameAction and repaint, so it must be set before the loop runs.
    */
   public static GameScreen instance;
   /**
    * The off-screen buffer and its Graphics are read here but never assigned in this class, so
    * both must exist before gameLoop starts.
    */
   public static Image image;
   public static Graphics gfx;
   /**
    * keyHit holds a press until cursor_direct consumes and clears it, so a press acts in one frame
    * only, while keyHeld stays set until release and drives continuous movement.
    */
   public static int keyHit;    
   public static int keyHeld;   
   public static Random random;
   public static int[] spareInts;
   /**
    * Shared loop counters reused by several loops in drawall, so no value in them survives a call.
    */
   public static int index;
   public static int row;
   /**
    * Ranges 0 to 3, set by day_init; 0 draws no overlay.
    */
   public static int lightLevel;          
   public static int frameTime;    
   public static int firstFrameTime;    
   public static int fps;
   
   public GameScreen() {
      super(false);
      setFullScreenMode(true);
   }

   public void run() {
      // Any exception ends the loop and the thread without a message.
      try {gameLoop();} catch (Exception e) {}
   }


   /**
    * Synchronized on the same monitor as cursor_direct's read-and-clear, so a press landing
    * between that read and the reset is not lost.
    */
   public synchronized void keyPressed(int keyCode) {
      keyHit = keyCode;
      keyHeld = keyCode;
      M.KC = keyCode;
   }

   public void keyReleased(int keyCode) {
      // Any release clears the held key, so with two keys down, lifting one stops movement.
      keyHeld = 0;
   }   
   
   public void paint(Graphics g) {
      // Only copies the buffer; drawall does all the drawing.
      g.drawImage(image, 0, 0, Graphics.TOP|Graphics.LEFT);
   }
   public static void drawall() throws Exception
      {
	  // Map arrays are indexed one higher than tile coordinates, and two extra columns and rows
	  // cover partly visible tiles. For example, with movx_c=70 the first visible tile is 2, so
	  // index 1 draws map column 3 at x=(0+2)*32-70=-6.
	  index=1;while (image.getWidth()/32+2>=index){
      row=1;while (image.getHeight()/32+2>=row){
      gfx.drawImage(vars.terrain[vars.map_terr[index+vars.movx_b_c][row+vars.movy_b_c]],(index-1+vars.movx_b_c)*32-vars.movx_c,(row-1+vars.movy_b_c)*32-vars.movy_c,Graphics.TOP|Graphics.LEFT);
      if (vars.map_struc[index+vars.movx_b_c][row+vars.movy_b_c]>0){gfx.drawImage(vars.str_im[vars.map_struc[index+vars.movx_b_c][row+vars.movy_b_c]],(index-1+vars.movx_b_c)*32-vars.movx_c,(row-1+vars.movy_b_c)*32-vars.movy_c,Graphics.TOP|Graphics.LEFT);}      row++;}
      index++;}
      // Tiles the shade image for the current light level over the whole screen, drawn after the
      // map so it darkens everything beneath the HUD.
      if (lightLevel>0){
      index=0;while (image.getWidth()/32>=index){
      row=0;while (image.getHeight()/32>=row){
      gfx.drawImage(vars.light[lightLevel],index*32,row*32,Graphics.TOP|Graphics.LEFT);      row++;}
      index++;}}
      gfx.setColor(76,60,24);
      // Outlines the tile under the cursor, using the tile computed in cursor_direct on the
      // previous frame.
      gfx.drawRoundRect(vars.x_b_c*32-vars.movx_c,vars.y_b_c*32-vars.movy_c,32,32,6,6);
      
      gfx.drawImage(vars.cursor,vars.x_c-vars.movx_c,vars.y_c-vars.movy_c,Graphics.TOP|Graphics.LEFT);
      gfx.setColor(186,166,66);
      // Fills the HUD boxes: fps at the right, the hour bar at the left, and the top and bottom
      // strips; the outlines below use the same rectangles.
      gfx.fillRect(image.getWidth()-22,20,22,18);
      gfx.fillRect(0,20,50,12);
      gfx.fillRect(0,0,image.getWidth(),20);
      gfx.fillRect(0,image.getHeight()-18,image.getWidth(),18);
      gfx.setColor(160,128,64);
      gfx.drawRect(image.getWidth()-22,20,22,18);
      gfx.drawRect(0,20,50,12);
      gfx.drawRect(0,0,image.getWidth(),20);
      gfx.drawRect(0,image.getHeight()-18,image.getWidth(),18);
      
      gfx.setColor(200,50,0);
      // Two pixels per hour; day_init resets the hour after 24, so the bar peaks at 48 px inside
      // the 50 px box.
      gfx.fillRect(1,22,vars.hour*2,9);
      gfx.setColor(150,75,0);
      // Shows the day and the money at the top and the fps at the right. The bottom label is shown
      // only while the build, stats and building menus are all closed, reading "Build..." on an
      // empty tile or the building's name, since st is indexed by structure id minus 1.
      gfx.drawString("День: "+vars.day,0,0,Graphics.TOP|Graphics.LEFT);      gfx.drawString("Казна: "+vars.money,image.getWidth()-gfx.getFont().stringWidth("Казна: "+vars.money),0,Graphics.TOP|Graphics.LEFT);      gfx.drawString(""+fps,image.getWidth()-gfx.getFont().stringWidth(""+fps),20,Graphics.TOP|Graphics.LEFT);      if((vars.menu_build==0)&(vars.info_menu==0)&(vars.zd_menu==0))      {if (vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]==0){
      gfx.drawString("Строить...",0,image.getHeight()-18,Graphics.TOP|Graphics.LEFT);}
      else{
      gfx.drawString(vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].name,0,image.getHeight()-18,Graphics.TOP|Graphics.LEFT);}
      gfx.drawString("Меню",image.getWidth()-gfx.getFont().stringWidth("Меню"),image.getHeight()-18,Graphics.TOP|Graphics.LEFT);}      if (vars.menu_build==-1){
      gfx.setColor(186,166,66);
      gfx.fillRect(30,30,image.getWidth()-60,image.getHeight()-40);
      gfx.setColor(160,128,64);
      gfx.drawRect(30,30,image.getWidth()-60,image.getHeight()-40);
      // The build panel previews structure id_str, kept between 1 and 4 by build_init, centred on
      // screen.
      gfx.drawImage(vars.str_im[vars.id_str],image.getWidth()/2-16,image.getHeight()/2-16,Graphics.TOP|Graphics.LEFT);
      gfx.setColor(150,75,0);
      gfx.drawString(vars.st[vars.id_str-1].name,image.getWidth()/2-gfx.getFont().stringWidth(vars.st[vars.id_str-1].name)/2,image.getHeight()/2-30,Graphics.TOP|Graphics.LEFT);
      // Each cost line turns red when the matching stock is below the cost, using the same tests
      // that build_init requires before placing.
      if (vars.money<vars.st[vars.id_str-1].g_c){
      gfx.setColor(200,50,0);}
      else{
      gfx.setColor(150,75,0);}
      gfx.drawString("Цена: "+vars.st[vars.id_str-1].g_c,image.getWidth()/2-gfx.getFont().stringWidth("Цена: "+vars.st[vars.id_str-1].g_c)/2,image.getHeight()/2+34,Graphics.TOP|Graphics.LEFT);
      if (vars.wood<vars.st[vars.id_str-1].wood_c){
      gfx.setColor(200,50,0);}
      else{
      gfx.setColor(150,75,0);}
      gfx.drawString("Нужно дерева: "+vars.st[vars.id_str-1].wood_c,image.getWidth()/2-gfx.getFont().stringWidth("Нужно дерева: "+vars.st[vars.id_str-1].wood_c)/2,image.getHeight()/2+56,Graphics.TOP|Graphics.LEFT);
      if (vars.stone<vars.st[vars.id_str-1].stone_c){
      gfx.setColor(200,50,0);}
      else{
      gfx.setColor(150,75,0);}
      gfx.drawString("Нужно камня: "+vars.st[vars.id_str-1].stone_c,image.getWidth()/2-gfx.getFont().stringWidth("Нужно камня: "+vars.st[vars.id_str-1].stone_c)/2,image.getHeight()/2+78,Graphics.TOP|Graphics.LEFT);}      if (vars.info_menu==-1){
      gfx.setColor(186,166,66);
      gfx.fillRect(30,30,image.getWidth()-60,image.getHeight()-40);
      gfx.setColor(160,128,64);
      gfx.drawRect(30,30,image.getWidth()-60,image.getHeight()-40);
      
      // Stats rows are 22 px apart from y=52, each icon beside its stock with the daily rate in
      // brackets.
      gfx.drawImage(vars.icons[0],30,52,Graphics.TOP|Graphics.LEFT);      gfx.drawImage(vars.icons[1],30,74,Graphics.TOP|Graphics.LEFT);      gfx.drawImage(vars.icons[2],30,96,Graphics.TOP|Graphics.LEFT);      gfx.drawImage(vars.icons[3],30,118,Graphics.TOP|Graphics.LEFT);      gfx.drawImage(vars.icons[4],30,140,Graphics.TOP|Graphics.LEFT);
      gfx.setColor(150,75,0);
      gfx.drawString("Статистика",image.getWidth()/2-gfx.getFont().stringWidth("Статистика")/2,30,Graphics.TOP|Graphics.LEFT);      gfx.drawString(" "+vars.money+" ("+vars.money_m+")",52,52,Graphics.TOP|Graphics.LEFT);      gfx.drawString(" "+vars.eat+" ("+vars.eat_m+")",52,74,Graphics.TOP|Graphics.LEFT);      gfx.drawString(" "+vars.wood+" ("+vars.wood_m+")",52,96,Graphics.TOP|Graphics.LEFT);      gfx.drawString(" "+vars.stone+" ("+vars.stone_m+")",52,118,Graphics.TOP|Graphics.LEFT);      gfx.drawString(" "+vars.people,52,140,Graphics.TOP|Graphics.LEFT);}      if (vars.dop_menu==-1){
      gfx.setColor(186,166,66);
      // The side popup is sized from its widest label "Save and exit", right-aligned above the
      // bottom strip with three 22 px rows.
      gfx.fillRect(image.getWidth()-gfx.getFont().stringWidth("Сохранить и выйти")-4,image.getHeight()-90,gfx.getFont().stringWidth("Сохранить и выйти")+4,72);
      gfx.setColor(160,128,64);
      gfx.drawRect(image.getWidth()-gfx.getFont().stringWidth("Сохранить и выйти")-4,image.getHeight()-90,gfx.getFont().stringWidth("Сохранить и выйти")+4,72);
      
      // The highlight frame moves 22 px per selected row.
      gfx.drawRect(image.getWidth()-gfx.getFont().stringWidth("Сохранить и выйти")-3,image.getHeight()-88+vars.dop_menu_pos*22,gfx.getFont().stringWidth("Сохранить и выйти")+3,22);
      gfx.setColor(150,75,0);
      index=0;while (2>=index){
      gfx.drawString(vars.dop_menu_n[index],image.getWidth()-gfx.getFont().stringWidth(vars.dop_menu_n[index]),image.getHeight()-88+index*22,Graphics.TOP|Graphics.LEFT);
      
      index++;}}      if (vars.zd_menu==-1){
      gfx.setColor(186,166,66);
      gfx.fillRect(30,30,image.getWidth()-60,image.getHeight()-40);
      gfx.setColor(160,128,64);
      gfx.drawRect(30,30,image.getWidth()-60,image.getHeight()-40);
      
      gfx.setColor(150,75,0);
      index=0;while (2>=index){
      gfx.drawString(vars.zd_menu_n[index],image.getWidth()/2-gfx.getFont().stringWidth(vars.zd_menu_n[index])/2,index*25+40,Graphics.TOP|Graphics.LEFT);
      // Appends the tile's current percentage right after the first label of the building menu,
      // whose rows are 25 px apart from y=40.
      index++;}      gfx.drawString(""+vars.st_curr[vars.x_b_c+1][vars.y_b_c+1]+'%',image.getWidth()/2+gfx.getFont().stringWidth(vars.zd_menu_n[0])/2,40,Graphics.TOP|Graphics.LEFT);
      gfx.setColor(160,128,64);
      gfx.drawRect(31,vars.zd_menu_pos*25+39,image.getWidth()-62,22);}
      // Forces the finished buffer onto the screen before input is read; the short sleep lets
      // other threads run.
      instance.repaint();
      instance.serviceRepaints();
      Thread.sleep(1);
      }


    public static void cursor_direct() throws Exception
	{
	  vars.key=keyHeld;
	  // Reads and clears under the lock so that each press is taken exactly once; key3 and key2
	  // are the game actions of the pressed and held codes.
	  synchronized(instance){vars.key1=keyHit;keyHit=0;}
	  vars.key2=vars.key==0?0:instance.getGameAction(vars.key);
	  vars.key3=vars.key1==0?0:instance.getGameAction(vars.key1);
	  // The tile is taken before this frame's move, so placement and the tile outline use the
	  // previous position.
	  vars.x_b_c=vars.x_c/32;
	  vars.y_b_c=vars.y_c/32;
      // The cursor moves only while every menu is closed, 2 px per frame on held KEY_NUM2/8/4/6 or
      // UP/DOWN/LEFT/RIGHT.
      if((vars.menu_build==0)&(vars.info_menu==0)&(vars.dop_menu==0)&(vars.zd_menu==0)){
      if (((vars.key==50)|(vars.key2==1))&(vars.y_c>2)){vars.y_c-=2;}
      if (((vars.key==56)|(vars.key2==6))&(vars.y_c<1037)){vars.y_c+=2;}
      if (((vars.key==52)|(vars.key2==2))&(vars.x_c>2)){vars.x_c-=2;}
      // Key -6 opens the build menu on an empty tile with terrain 0, or the building menu on an
      // occupied tile, and the two tests exclude each other. Key -7 opens the side menu.
      if (((vars.key==54)|(vars.key2==5))&(vars.x_c<1037)){vars.x_c+=2;}      if ((vars.key==-6)&(vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]==0)&(vars.map_terr[vars.x_b_c+1][vars.y_b_c+1]==0)){vars.menu_build=-1;}      if (vars.key==-7){vars.dop_menu=-1;}      if ((vars.key==-6)&(vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]>0)){vars.zd_menu=-1;}}      if (vars.info_menu==-1){
      // KEY_NUM5 or FIRE closes stats; KEY_NUM0 cancels the build menu even while other menus are
      // open.
      if ((vars.key1==53)|(vars.key3==8)){vars.info_menu=0;}}      if (vars.key1==48){vars.menu_build=0;}
      // Keeps the cursor 20 px inside the screen edges by scrolling 2 px per frame.
      if (vars.x_c-vars.movx_c>image.getWidth()-20){vars.movx_c+=2;}
      if (vars.y_c-vars.movy_c>image.getHeight()-20){vars.movy_c+=2;}
      if (vars.x_c-vars.movx_c<20){vars.movx_c-=2;}
      if (vars.y_c-vars.movy_c<20){vars.movy_c-=2;}
      if (vars.movx_c<0){vars.movx_c=0;}
      if (vars.movy_c<0){vars.movy_c=0;}
      // The scroll limit grows as the screen shrinks: on a 240x320 screen the camera stops at 818
      // by 737 px.
      if (vars.movx_c>818-(image.getWidth()-240)){vars.movx_c=818-(image.getWidth()-240);}
      if (vars.movy_c>737-(image.getHeight()-320)){vars.movy_c=737-(image.getHeight()-320);}
      // first visible tile: fixed-point offset / 32 with the fraction cut off
      vars.movx_b_c=F.tI(F.D(F.fI(vars.movx_c),F.fI(32,0))-(F.D(F.fI(vars.movx_c),F.fI(32,0))&0xfff));
      // Set to 1 when the daily money or food rate is negative, 0 otherwise.
      vars.movy_b_c=F.tI(F.D(F.fI(vars.movy_c),F.fI(32,0))-(F.D(F.fI(vars.movy_c),F.fI(32,0))&0xfff));      if (vars.money_m<0){
      vars.money_mb=1;}
      else{vars.money_mb=0;}
      if (vars.eat_m<0){
      vars.eat_mb=1;}
      else{vars.eat_mb=0;}      }



    public static void build_init() throws Exception
	{
	  // Runs after cursor_direct, so it uses the same consumed press that may just have opened the
	  // menu.
	  if (vars.menu_build==-1){
      if ((vars.key1==52)|(vars.key3==2)){vars.id_str-=1;}
      if ((vars.key1==54)|(vars.key3==5)){vars.id_str+=1;}
      if (vars.id_str<1){vars.id_str=1;}
      // Places only when money, wood and stone all cover the chosen structure's costs; otherwise
      // the press is ignored and the menu stays open.
      if (vars.id_str>4){vars.id_str=4;}      if (((vars.key1==53)|(vars.key3==8))&(vars.money>=vars.st[vars.id_str-1].g_c)&(vars.wood>=vars.st[vars.id_str-1].wood_c)&(vars.stone>=vars.st[vars.id_str-1].stone_c)){      vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]=vars.id_str;
      vars.money-=vars.st[vars.id_str-1].g_c;
      vars.wood-=vars.st[vars.id_str-1].wood_c;
      vars.stone-=vars.st[vars.id_str-1].stone_c;
      vars.people+=vars.st[vars.id_str-1].p_s;
      vars.money_m+=vars.st[vars.id_str-1].g_s;
      vars.wood_m+=vars.st[vars.id_str-1].wood_s;
      vars.stone_m+=vars.st[vars.id_str-1].stone_s;
      vars.eat_m+=vars.st[vars.id_str-1].eat_s;
      // Adds a bonus if any of the four edge neighbours has the structure's bonus terrain,
      // whatever the count of matches: +2 wood or stone for a producer of that resource, and +5
      // money. Demolition subtracts the same amounts.
      vars.st_curr[vars.x_b_c+1][vars.y_b_c+1]=100;      if ((vars.map_terr[vars.x_b_c+2][vars.y_b_c+1]==vars.st[vars.id_str-1].bonus_s)|(vars.map_terr[vars.x_b_c][vars.y_b_c+1]==vars.st[vars.id_str-1].bonus_s)|(vars.map_terr[vars.x_b_c+1][vars.y_b_c+2]==vars.st[vars.id_str-1].bonus_s)|(vars.map_terr[vars.x_b_c+1][vars.y_b_c]==vars.st[vars.id_str-1].bonus_s)){
      if (vars.st[vars.id_str-1].wood_s>0){
      vars.wood_m+=2;}      if (vars.st[vars.id_str-1].stone_s>0){
      vars.stone_m+=2;}      if (vars.st[vars.id_str-1].g_s>0){
      vars.money_m+=5;}}
      vars.menu_build=0;}      }   }




    public static void day_init() throws Exception
	{
      // The int casts wrap, but the subtraction still gives the right gap for intervals under
      // about 24 days; each hour lasts 5 s.
      if ((int)System.currentTimeMillis()-vars.time>5000){
      vars.hour+=1;
      vars.time=(int)System.currentTimeMillis();      }
      // Lookup from hour to shade: 0 at hours 0 to 7, then 1, 2, 3 around midday, and back through
      // 2 and 1 to 24.
      if ((vars.hour>=0)&(vars.hour<=7)){
      lightLevel=0;}
      if ((vars.hour>=8)&(vars.hour<=10)){
      lightLevel=1;}
      if ((vars.hour>=11)&(vars.hour<=12)){
      lightLevel=2;}
      if ((vars.hour>=13)&(vars.hour<=19)){
      lightLevel=3;}
      if ((vars.hour>=20)&(vars.hour<=21)){
      lightLevel=2;}
      if ((vars.hour>=22)&(vars.hour<=24)){
      lightLevel=1;}
      // Hour 25 starts a new day and adds each daily rate to its stock, so a day lasts 25 hours,
      // or 125 s; negative rates drain stock.
      if (vars.hour>24){
      vars.day+=1;
      vars.money+=vars.money_m;
      vars.wood+=vars.wood_m;
      vars.stone+=vars.stone_m;
      vars.eat+=vars.eat_m;
      vars.hour=0;      }    }








    public static void fps_init() throws Exception
	{
      // Time between two consecutive calls, one per loop pass; for example, 40 ms gives 1000/40 =
      // 25 fps.
      frameTime = (int) System.currentTimeMillis() - firstFrameTime;
      firstFrameTime = (int) System.currentTimeMillis();
      // A zero gap would divide by zero, so the old fps is kept instead.
      if (frameTime > 0) {fps = 1000 / frameTime;}    }


    public static void dop_menu_init() throws Exception
	{
      if (vars.dop_menu==-1){
      // The selection stays between rows 0 and 2.
      if (((vars.key1==50)|(vars.key3==1))&(vars.dop_menu_pos>0)){vars.dop_menu_pos-=1;}
      if (((vars.key1==56)|(vars.key3==6))&(vars.dop_menu_pos<2)){vars.dop_menu_pos+=1;}
      // Row 0 swaps this menu for the stats menu, row 1 saves, and row 2 closes.
      if ((vars.key1==53)|(vars.key3==8)){if (vars.dop_menu_pos==0){vars.info_menu=-1;vars.dop_menu=0;}
      if (vars.dop_menu_pos==1){
      saving.save_init();}
      if (vars.dop_menu_pos==2){
      vars.dop_menu=0;}}      }    }


    public static void zd_menu_init() throws Exception
	{
      if (vars.zd_menu==-1){
      if (((vars.key1==50)|(vars.key3==1))&(vars.zd_menu_pos>0)){vars.zd_menu_pos-=1;}
      if (((vars.key1==56)|(vars.key3==6))&(vars.zd_menu_pos<2)){vars.zd_menu_pos+=1;}      if (vars.zd_menu_pos==0){
      // In the percentage row, each left press lowers output by 20 down to a floor of 20%, and
      // each right press raises it up to 100%. Rates move by the base times 20/100 in integer
      // maths: g_s=10 moves 2 per step, while g_s=3 moves 0.
      if (((vars.key1==52)|(vars.key3==2))&(vars.st_curr[vars.x_b_c+1][vars.y_b_c+1]>20)){
      vars.st_curr[vars.x_b_c+1][vars.y_b_c+1]-=20;
      vars.money_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].g_s*20/100;
      vars.eat_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].eat_s*20/100;
      vars.wood_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].wood_s*20/100;
      vars.stone_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].stone_s*20/100;}
      if (((vars.key1==54)|(vars.key3==5))&(vars.st_curr[vars.x_b_c+1][vars.y_b_c+1]<100)){
      vars.st_curr[vars.x_b_c+1][vars.y_b_c+1]+=20;
      vars.money_m += vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].g_s*20/100;
      vars.eat_m += vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].eat_s*20/100;
      vars.wood_m += vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].wood_s*20/100;
      vars.stone_m += vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].stone_s*20/100;}}      if ((vars.key1==53)|(vars.key3==8)){      if (vars.zd_menu_pos==1){
      // Demolition removes what the building still gives: its base rates less the steps taken off
      // (g_s=10 at 60% subtracts 10-2*2=6), its terrain bonus and its people.
      vars.money_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].g_s-vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].g_s*20/100*((100-vars.st_curr[vars.x_b_c+1][vars.y_b_c+1])/20);
      vars.eat_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].eat_s-vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].eat_s*20/100*((100-vars.st_curr[vars.x_b_c+1][vars.y_b_c+1])/20);
      vars.wood_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].wood_s-vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].wood_s*20/100*((100-vars.st_curr[vars.x_b_c+1][vars.y_b_c+1])/20);
      vars.stone_m -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].stone_s-vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].stone_s*20/100*((100-vars.st_curr[vars.x_b_c+1][vars.y_b_c+1])/20);
      // Also removes the people the building added.
      vars.people -= vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].p_s;
      if ((vars.map_terr[vars.x_b_c+2][vars.y_b_c+1]==vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].bonus_s)|(vars.map_terr[vars.x_b_c][vars.y_b_c+1]==vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].bonus_s)|(vars.map_terr[vars.x_b_c+1][vars.y_b_c+2]==vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].bonus_s)|(vars.map_terr[vars.x_b_c+1][vars.y_b_c]==vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].bonus_s)){
      if (vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].wood_s>0){
      vars.wood_m-=2;}      if (vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].stone_s>0){
      vars.stone_m-=2;}      if (vars.st[vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]-1].g_s>0){
      vars.money_m-=5;}}
      // Cleared only after the lines above, because they look up the structure through this cell.
      vars.map_struc[vars.x_b_c+1][vars.y_b_c+1]=0;
      vars.zd_menu=0;}      if (vars.zd_menu_pos==2){
      vars.zd_menu=0;}}      }    }
      public static void gameLoop() throws Exception{
      GameScreen.random = new Random();	 
      // All shared counters are reset so the loop starts from zero.
      spareInts = new int[25];
      keyHit=0;keyHeld=0;index=0;row=0;lightLevel=0;frameTime=0;firstFrameTime=0;fps = 0;
      // The small monospace font sets every stringWidth used for centring and right alignment in
      // drawall.
      gfx.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL));
	  menu.load();
      menu.rs_menu_init();
      menu.menu_init();
      // Drawing comes before input each pass, so a change shows on the next frame, and the menu
      // handlers run after cursor_direct has consumed the frame's press.
      while (true){ 
	  drawall();
      cursor_direct();
      build_init();
      day_init();
      fps_init();
      dop_menu_init();
      zd_menu_init();
		  if (false){FW.fw.destroyApp(true);break;}	}
}}
