/*
 * Drives one running game through key presses while reading and setting the game's static fields
 * directly, so each test starts from the menus, cursor, stocks and map that the previous one left.
 * Tests that assert rates or stocks set them first to known values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game's jobs in one boot of FW, in the order a player meets them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
   /**
    * A fresh temporary home gives empty c: and e: roots, and Emu boots only once a JVM, so all
    * tests share this boot.
    */
   @BeforeClass public static void boot() throws Exception {
      java.io.File home = java.nio.file.Files.createTempDirectory("home").toFile();
      Emu.boot(home);
   }

   /** Puts the cursor on tile x, y (map cell x+1, y+1), leaves it empty and plain, and waits a frame. */
   static void emptyPlainTile(int x, int y) throws Exception {
      // Clears the cursor's cell and its eight neighbours, so no leftover building or terrain
      // bonus affects the next build.
      for (int i = x; i <= x + 2; i++) {
         for (int j = y; j <= y + 2; j++) {vars.map_terr[i][j] = 0; vars.map_struc[i][j] = 0;}
      }
      // Aims 8 pixels inside the tile's 32-pixel square, 168 for x = 5; the wait confirms the game
      // derived that same tile.
      vars.x_c = x * 32 + 8;
      vars.y_c = y * 32 + 8;
      Emu.waitFor("the cursor's tile", () -> vars.x_b_c == x && vars.y_b_c == y);
   }

   /**
    * Four LEFT presses reach the first type, since the choice stops at 1, then id - 1 presses of
    * key 54 step to the wanted type before FIRE builds.
    */
   static void build(int id) throws Exception {
      Emu.press(Emu.SOFT_LEFT);
      assertEquals(-1, vars.menu_build);
      for (int i = 0; i < 4; i++) {Emu.press(Emu.LEFT);}
      for (int i = 1; i < id; i++) {Emu.press(54);}
      Emu.press(Emu.FIRE);
   }

   @Test public void a1_startShowsSplashThenDirectoryScreen() throws Exception {
      Emu.waitFor("the splash", () -> M.I != null && vars.vendor.getWidth() == 128);
      int[] corner = new int[1];
      M.I.getRGB(corner, 0, 1, 0, 0, 1, 1);
      assertEquals(0xff000000, corner[0]);
      Emu.waitFor("the directory screen", () -> "c:/".equals(menu.rs_menu_n[0]));
      assertEquals("Каменоломня", vars.st[3].name);
      assertEquals(400, vars.money);
      assertEquals(20, vars.icons[4].getWidth());
   }

   /**
    * Only the accept key, here 53, sets rs_accept; DOWN and 50 just move the choice.
    */
   @Test public void a2_directoryScreenPicksWithUpDownAndAcceptsWithSelect() throws Exception {
      Emu.press(Emu.DOWN);
      assertEquals(1, vars.dir_rs);
      Emu.press(50);
      assertEquals(0, vars.dir_rs);
      assertEquals(0, menu.rs_accept);
      Emu.press(53);
      Emu.waitFor("the main menu", () -> menu.rs_accept == 1 && "Выход".equals(menu.menu_n[3]));
   }

   /**
    * Both ends clamp: five presses stop at 3 and at 0.
    */
   @Test public void a3_mainMenuMovesAmongItsFourEntries() throws Exception {
      for (int i = 0; i < 5; i++) {Emu.press(56);}
      assertEquals(3, menu.menu_pos);
      for (int i = 0; i < 5; i++) {Emu.press(Emu.UP);}
      assertEquals(0, menu.menu_pos);
   }

   /**
    * UP pressed while the about screen shows is ignored; after FIRE returns to the menu, UP moves
    * again.
    */
   @Test public void a4_aboutScreenReturnsToTheMenuWithSelect() throws Exception {
      Emu.press(Emu.DOWN);
      Emu.press(Emu.DOWN);
      Emu.press(Emu.FIRE);
      Emu.press(Emu.UP);
      assertEquals("the about screen holds the keys", 2, menu.menu_pos);
      Emu.press(Emu.FIRE);
      Emu.press(Emu.UP);
      assertEquals(1, menu.menu_pos);
   }

   /**
    * A nonzero fps shows frames are running; day, money and food start at 0, 400 and 60.
    */
   @Test public void a5_newGameStartsTheGameScreenWithItsFps() throws Exception {
      Emu.press(Emu.UP);
      Emu.press(Emu.FIRE);
      Emu.waitFor("the game screen", () -> vars.game_init == 1 && GameScreen.fps > 0);
      assertEquals(0, vars.day);
      assertEquals(400, vars.money);
      assertEquals(60, vars.eat);
   }

   /**
    * The view offset moves only as the cursor nears an edge, keeping its screen x within the width
    * minus 18, and follows it back to 0 at the top-left corner.
    */
   @Test public void b1_cursorMovesAndTheViewScrollsNearTheEdges() throws Exception {
      Emu.hold(Emu.RIGHT, "the view to scroll right", () -> vars.movx_c > 40);
      assertTrue(vars.x_c - vars.movx_c <= GameScreen.image.getWidth() - 18);
      Emu.hold(56, "the view to scroll down", () -> vars.movy_c > 40);
      Emu.hold(52, "the cursor at the left edge", () -> vars.x_c <= 2);
      Emu.hold(Emu.UP, "the cursor at the top", () -> vars.y_c <= 2);
      Emu.waitFor("the view back at the corner", () -> vars.movx_c == 0 && vars.movy_c == 0);
   }

   /**
    * At 4 wood the sawmill fails and the menu stays open; the type choice clamps to 1..4 and key
    * 48 closes it. At 50 wood one sawmill costs 50 money and 5 wood and sets daily rates of -15
    * money and +15 wood.
    */
   @Test public void b2_buildMenuBuildsOnlyWhatTheStocksCover() throws Exception {
      emptyPlainTile(5, 5);
      vars.wood = 4;
      build(1);
      assertEquals("a sawmill wants 5 wood", 0, vars.map_struc[6][6]);
      assertEquals(400, vars.money);
      assertEquals(-1, vars.menu_build);
      for (int i = 0; i < 5; i++) {Emu.press(Emu.RIGHT);}
      assertEquals(4, vars.id_str);
      for (int i = 0; i < 5; i++) {Emu.press(52);}
      assertEquals(1, vars.id_str);
      Emu.press(48);
      assertEquals(0, vars.menu_build);
      vars.wood = 50;
      build(1);
      assertEquals(1, vars.map_struc[6][6]);
      assertEquals(100, vars.st_curr[6][6]);
      assertEquals(0, vars.menu_build);
      assertEquals(350, vars.money);
      assertEquals(45, vars.wood);
      assertEquals(-15, vars.money_m);
      assertEquals(15, vars.wood_m);
   }

   /**
    * Forest beside the sawmill's cell lifts its wood rate from 15 to 17; a house beside water
    * turns money_m from -15 to 20, holds 12 people and eats 12 food a day.
    */
   @Test public void b3_terrainBesideABuildingAddsItsBonus() throws Exception {
      vars.money = 1000; vars.wood = 100; vars.stone = 100; vars.money_m = 0; vars.wood_m = 0;
      emptyPlainTile(10, 10);
      vars.map_terr[12][11] = 1;
      build(1);
      assertEquals("a sawmill beside forest", 17, vars.wood_m);
      assertEquals(-15, vars.money_m);
      emptyPlainTile(15, 15);
      vars.map_terr[16][15] = 3;
      build(3);
      assertEquals("a house beside water", -15 + 35, vars.money_m);
      assertEquals(12, vars.people);
      assertEquals(-12, vars.eat_m);
   }

   /**
    * LEFT and RIGHT step output by 20 within 20..100 and the rates scale with it: 80 gives 12 wood
    * and -12 money, 20 gives 3 wood. Demolishing removes the rates at the current output, 9 and -9
    * at 60; on a new menu DOWN, FIRE only closes it, while UP, FIRE demolishes and takes the
    * terrain bonus too.
    */
   @Test public void b4_buildingMenuStepsOutputAndDemolishes() throws Exception {
      vars.money_m = 0; vars.wood_m = 0; vars.eat_m = 0;
      emptyPlainTile(20, 20);
      build(1);
      Emu.press(Emu.SOFT_LEFT);
      assertEquals(-1, vars.zd_menu);
      Emu.press(Emu.LEFT);
      assertEquals(80, vars.st_curr[21][21]);
      assertEquals(12, vars.wood_m);
      assertEquals(-12, vars.money_m);
      for (int i = 0; i < 5; i++) {Emu.press(52);}
      assertEquals(20, vars.st_curr[21][21]);
      assertEquals(3, vars.wood_m);
      for (int i = 0; i < 5; i++) {Emu.press(Emu.RIGHT);}
      assertEquals(100, vars.st_curr[21][21]);
      Emu.press(Emu.LEFT);
      Emu.press(Emu.LEFT);
      Emu.press(Emu.DOWN);
      Emu.press(Emu.FIRE);
      assertEquals(0, vars.map_struc[21][21]);
      assertEquals(0, vars.zd_menu);
      assertEquals("the rates it gave at 60 % are gone", 0, vars.wood_m);
      assertEquals(0, vars.money_m);
      emptyPlainTile(20, 20);
      build(1);
      Emu.press(Emu.SOFT_LEFT);
      Emu.press(Emu.DOWN);
      Emu.press(Emu.FIRE);
      assertEquals(0, vars.zd_menu);
      assertEquals(1, vars.map_struc[21][21]);
      vars.wood_m = 0;
      emptyPlainTile(25, 25);
      vars.map_terr[27][26] = 1;
      build(1);
      Emu.press(Emu.SOFT_LEFT);
      Emu.press(Emu.UP);
      Emu.press(Emu.FIRE);
      assertEquals(0, vars.map_struc[26][26]);
      assertEquals("the forest's bonus goes with the sawmill", 0, vars.wood_m);
   }

   /**
    * While the game menu is open key 54 leaves the cursor still; two UP presses reach the
    * statistics view, which replaces the menu until 53, and two 56 presses reach the entry that
    * closes the menu.
    */
   @Test public void c1_gameMenuShowsStatisticsAndCloses() throws Exception {
      Emu.press(Emu.SOFT_RIGHT);
      assertEquals(-1, vars.dop_menu);
      int x = vars.x_c;
      Emu.press(54);
      assertEquals("the cursor waits while a menu is open", x, vars.x_c);
      Emu.press(Emu.UP);
      Emu.press(Emu.UP);
      Emu.press(Emu.FIRE);
      assertEquals(-1, vars.info_menu);
      assertEquals(0, vars.dop_menu);
      Emu.press(53);
      assertEquals(0, vars.info_menu);
      Emu.press(Emu.SOFT_RIGHT);
      Emu.press(56);
      Emu.press(56);
      Emu.press(Emu.FIRE);
      assertEquals(0, vars.dop_menu);
   }

   /**
    * Backdating time by 5001 ms makes the next hour due at once, and at hour 11 lightLevel is 2.
    * Hour 24 rolls over to hour 0 of the next day and adds each daily rate once.
    */
   @Test public void c2_dayCycleCountsHoursLightsAndAddsTheDailyRates() throws Exception {
      vars.hour = 10;
      vars.time = (int) System.currentTimeMillis() - 5001;
      Emu.waitFor("the next hour", () -> vars.hour == 11);
      Emu.waitFor("the light of hour 11", () -> GameScreen.lightLevel == 2);
      int money = vars.money, wood = vars.wood, eat = vars.eat, day = vars.day;
      vars.money_m = -20; vars.wood_m = 7; vars.eat_m = 3;
      vars.hour = 24;
      vars.time = (int) System.currentTimeMillis() - 5001;
      Emu.waitFor("the day's end", () -> vars.day == day + 1);
      assertEquals(0, vars.hour);
      assertEquals(money - 20, vars.money);
      assertEquals(wood + 7, vars.wood);
      assertEquals(eat + 3, vars.eat);
   }

   /**
    * 1038 puts the cursor over map cell 33, 33; a sawmill built there is placed like any other and
    * the game menu still opens afterwards.
    */
   @Test public void d1_buildingOnTheLastTileLeavesTheGameRunning() throws Exception {
      Emu.hold(Emu.RIGHT, "the right edge", () -> vars.x_c == 1038);
      Emu.hold(Emu.DOWN, "the bottom edge", () -> vars.y_c == 1038);
      vars.map_terr[33][33] = 0;
      vars.map_struc[33][33] = 0;
      build(1);
      assertEquals(1, vars.map_struc[33][33]);
      assertEquals(100, vars.st_curr[33][33]);
      assertEquals(0, vars.menu_build);
      Emu.press(Emu.SOFT_RIGHT);
      assertEquals(-1, vars.dop_menu);
   }
}
