/*
 * Builds a new 33 by 33 terrain map in vars.map_terr, sets the starting stocks, and loads the
 * image sheets and menu labels the game uses. The map is first cleared to 0. Forest, water and
 * mountain codes are then stamped at random positions in that order, so a later pass overwrites an
 * earlier one on the same tile. Each sheet is cut into equal square tiles through
 * Lib_canvas.rotate_image_from_image, and vars.time is set last.
 */
import javax.microedition.lcdui.Image;

public class generation
{

public static int g = 0, j = 0, i = 0;
public static int wood_x[] = new int[20], wood_y[] = new int[20],
water_x[] = new int[4], water_y[] = new int[4],
mountain_x[] = new int[9], mountain_y[] = new int[9];

// terrain codes: 0 plain, 1 forest, 2 mountains, 3 water
public static void generation_init() throws Exception
{
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
vars.map_terr[i][j] = 0;
j++;
}
i++;
}
i = 0;
while(i <= 19)
{
// Clearing the sign bit makes the value non-negative, so % 33 gives 0 to 32, which is every valid
// map index; a plain % on a negative int could give a negative index.
wood_x[i] = (int)((M.RNG.nextInt() & 0x7FFFFFFF) % 33);
wood_y[i] = (int)((M.RNG.nextInt() & 0x7FFFFFFF) % 33);
g = wood_x[i];
// Start and end are both wood_x[i] (and wood_y[i] below), so each of the 20 forests covers exactly
// one tile.
while(g <= wood_x[i])
{
j = wood_y[i];
while(j <= wood_y[i])
{   
vars.map_terr[g][j] = 1;
j++;
}
g++;
}
i++;
}
i = 0;
while(i <= 3)
{
water_x[i] = (int)((M.RNG.nextInt() & 0x7FFFFFFF) % 29);
water_y[i] = (int)((M.RNG.nextInt() & 0x7FFFFFFF) % 29);
g = water_x[i];
// The random extent in this condition, and in the inner one, is drawn again on every check, so a
// pond's size is not fixed in advance; a start of at most 28 plus at most 3 keeps g and j within
// 31.
while(g <= (water_x[i]+(int)((M.RNG.nextInt() & 0x7FFFFFFF) % 4)))
{
j = water_y[i];
while(j <= (water_y[i]+(int)((M.RNG.nextInt() & 0x7FFFFFFF) % 4)))
{   
vars.map_terr[g][j] = 3;
j++;
}
g++;
}
i++;
}
i = 0;
// Mountains are stamped last, so each of these nine single tiles overwrites any forest or water
// already there.
while(i <= 8)
{
mountain_x[i] = (int)((M.RNG.nextInt() & 0x7FFFFFFF) % 33);
mountain_y[i] = (int)((M.RNG.nextInt() & 0x7FFFFFFF) % 33);
g = mountain_x[i];
while(g <= mountain_x[i])
{
j = mountain_y[i];
while(j <= mountain_y[i])
{   
vars.map_terr[g][j] = 2;
j++;
}
g++;
}
i++;
}
vars.money = 400;
vars.eat = 60;
vars.wood = 50;
vars.stone = 12;
vars.cursor = Image.createImage("/cursor.png");
vars.terrain_im = Image.createImage("/terrain.png");
vars.structures_im = Image.createImage("/structures.png");
vars.icons_im = Image.createImage("/icons.png");
vars.light_im = Image.createImage("/light.png");
vars.logo = Image.createImage("/logo.png");
i = 0;
while(i <= 3)
{
// Tile i is the 32-pixel square at x = i*32 of the sheet, so i = 3 takes x 96 to 127; the icons
// below use 20-pixel squares instead.
vars.terrain[i] = Lib_canvas.rotate_image_from_image(vars.terrain_im, i*32, 0, 32, 32, 0);
i++;
}
i = 0;
while(i <= 4)
{
vars.str_im[i] = Lib_canvas.rotate_image_from_image(vars.structures_im, i*32, 0, 32, 32, 0);
i++;
}
i = 0;
while(i <= 4)
{
vars.icons[i] = Lib_canvas.rotate_image_from_image(vars.icons_im, i*20, 0, 20, 20, 0);
i++;
}
i = 0;
while(i <= 3)
{
vars.light[i] = Lib_canvas.rotate_image_from_image(vars.light_im, i*32, 0, 32, 32, 0);
i++;
}
vars.dop_menu_n[0] = "Статистика";
vars.dop_menu_n[1] = "Сохранить и выйти";
vars.dop_menu_n[2] = "Закрыть меню";
vars.zd_menu_n[0] = "Производство: ";
vars.zd_menu_n[1] = "Снести здание";
vars.zd_menu_n[2] = "Закрыть меню";
vars.time = (int)System.currentTimeMillis();
}

}
