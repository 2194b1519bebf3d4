/**
 * Writes and reads the game state as a flat stream of bytes through Lib_jsr75i, using a file on
 * one of two roots chosen by vars.dir_rs. save_init writes each value after its tag, then the
 * three 33 by 33 grids row by row, and closes with tag 18. load_init resets the state, then reads
 * tags in a loop and dispatches on each one until it reaches tag 18. Both sides must keep the same
 * tag numbers and value counts, because a tag's values carry no length.
 */
public class saving
{

public static int j = 0, i = 0, g = 0, t = 0;

// save file layout: a tag byte followed by its value(s), ended by tag 18
public static void save_init() throws Exception
{
// dir_rs 0 selects the c: root and 1 the e: root; any other value leaves vars.filename as it was.
if(vars.dir_rs == 0)
{
vars.filename = new String("/c:/settle.save");
}
if(vars.dir_rs == 1)
{
vars.filename = new String("/e:/settle.save");
}
// Money is stored in tens and load_init multiplies it back by 10, so the remainder is lost: 437 is
// written as 43 and read back as 430.
vars.money_d = (int)(vars.money/10);
// An existing save is deleted before file_create, so each save creates the file anew.
if(Lib_jsr75i.file_exists(vars.filename) == 1)
{
Lib_jsr75i.delete_file(vars.filename);
}
Lib_jsr75i.file_create(vars.filename);
vars.rs = Lib_jsr75i.open_file(vars.filename);
Lib_jsr75i.write_byte((int)(1));
Lib_jsr75i.write_byte((int)(vars.day));
Lib_jsr75i.write_byte((int)(2));
Lib_jsr75i.write_byte((int)(vars.hour));
Lib_jsr75i.write_byte((int)(3));
// Tag 3 carries two values, x_c then y_c, and load_init reads both in that order.
Lib_jsr75i.write_byte((int)(vars.x_c));
Lib_jsr75i.write_byte((int)(vars.y_c));
Lib_jsr75i.write_byte((int)(4));
Lib_jsr75i.write_byte((int)(vars.money_d));
Lib_jsr75i.write_byte((int)(5));
Lib_jsr75i.write_byte((int)(vars.eat));
Lib_jsr75i.write_byte((int)(6));
Lib_jsr75i.write_byte((int)(vars.wood));
Lib_jsr75i.write_byte((int)(7));
Lib_jsr75i.write_byte((int)(vars.stone));
Lib_jsr75i.write_byte((int)(8));
Lib_jsr75i.write_byte((int)(vars.people));
// The flag under tag 9 must come before tag 10, because load_init uses it to decide the sign of
// the money change it reads.
Lib_jsr75i.write_byte((int)(9));
Lib_jsr75i.write_byte((int)(vars.money_mb));
Lib_jsr75i.write_byte((int)(10));
// When the flag is 1 the value is negated before writing and negated again on load, so -5 is
// stored as 5 and restored as -5.
if(vars.money_mb == 1){Lib_jsr75i.write_byte((int)(vars.money_m*-1));}
if(vars.money_mb == 0){Lib_jsr75i.write_byte((int)(vars.money_m));} 
Lib_jsr75i.write_byte((int)(11));
Lib_jsr75i.write_byte((int)(vars.eat_mb));
Lib_jsr75i.write_byte((int)(12));
if(vars.eat_mb == 1){Lib_jsr75i.write_byte((int)(vars.eat_m*-1));}
if(vars.eat_mb == 0){Lib_jsr75i.write_byte((int)(vars.eat_m));} 
Lib_jsr75i.write_byte((int)(13));
Lib_jsr75i.write_byte((int)(vars.wood_m));
Lib_jsr75i.write_byte((int)(14));
Lib_jsr75i.write_byte((int)(vars.stone_m));
Lib_jsr75i.write_byte((int)(15));
// Each grid is written with i as the outer index, 33 × 33 = 1089 bytes, and tags 15 to 17 are read
// back in the same order.
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
Lib_jsr75i.write_byte((int)(vars.map_terr[i][j]));
j++;
}
i++;
}
Lib_jsr75i.write_byte((int)(16));
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
Lib_jsr75i.write_byte((int)(vars.map_struc[i][j]));
j++;
}
i++;
}
Lib_jsr75i.write_byte((int)(17));
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
Lib_jsr75i.write_byte(vars.st_curr[i][j]);
j++;
}
i++;
}
Lib_jsr75i.write_byte((int)(18));
vars.rs = Lib_jsr75i.close_file(vars.filename);
FW.fw.destroyApp(true); 
Thread.currentThread().join();
Thread.sleep(1000);
}

public static void load_init() throws Exception
{
if(vars.dir_rs == 0)
{
vars.filename = new String("/c:/settle.save");
}
if(vars.dir_rs == 1)
{
vars.filename = new String("/e:/settle.save");
}
vars.rs = Lib_jsr75i.open_file(vars.filename);
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
vars.map_terr[i][j] = 0;
vars.map_struc[i][j] = 0;
j++;
}
i++;
}
// The values are reset first, so a tag missing from the file leaves its value at 0 rather than at
// the previous game's.
vars.money = 0;
vars.eat = 0;
vars.wood = 0;
vars.stone = 0;
vars.people = 0;
vars.money_m = 0;
vars.eat_m = 0;
vars.wood_m = 0;
vars.stone_m = 0;
do
{
// Each pass reads one tag; a tag number with no branch here is passed over, and the next byte is
// taken as a tag.
t = (int)Lib_jsr75i.read_byte();
if(t == 1)
{
vars.day = (int)(Lib_jsr75i.read_byte());
}
if(t == 2)
{
vars.hour = (int)(Lib_jsr75i.read_byte());
}
if(t == 3)
{
vars.x_c = (int)(Lib_jsr75i.read_byte());
vars.y_c = (int)(Lib_jsr75i.read_byte());
}
if(t == 4)
{
vars.money = (int)(Lib_jsr75i.read_byte()*10);
}
if(t == 5)
{
vars.eat = (int)(Lib_jsr75i.read_byte());
}
if(t == 6)
{
vars.wood = (int)(Lib_jsr75i.read_byte());
}
if(t == 7)
{
vars.stone = (int)(Lib_jsr75i.read_byte());
}
if(t == 8)
{
vars.people = (int)(Lib_jsr75i.read_byte());
}
if(t == 9)
{
vars.money_mb = (int)(Lib_jsr75i.read_byte());
}
if(t == 10)
{
if(vars.money_mb == 1){vars.money_m = (int)(Lib_jsr75i.read_byte()*-1);}
if(vars.money_mb == 0){vars.money_m = (int)(Lib_jsr75i.read_byte());} 
}
if(t == 11)
{
vars.eat_mb = (int)(Lib_jsr75i.read_byte());
}
if(t == 12)
{
if(vars.eat_mb == 1){vars.eat_m = (int)(Lib_jsr75i.read_byte()*-1);}
if(vars.eat_mb == 0){vars.eat_m = (int)(Lib_jsr75i.read_byte());} 
}
if(t == 13)
{
vars.wood_m = (int)(Lib_jsr75i.read_byte());
}
if(t == 14)
{
vars.stone_m = (int)(Lib_jsr75i.read_byte());
}
if(t == 15)
{
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
vars.map_terr[i][j] = (int)(Lib_jsr75i.read_byte());
j++;
}
i++;
}
}
if(t == 16)
{
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
vars.map_struc[i][j] = (int)Lib_jsr75i.read_byte();
j++;
}
i++;
}
}
if(t == 17)
{
i = 0;
while(i <= 32)
{
j = 0;
while(j <= 32)
{
vars.st_curr[i][j] = (int)Lib_jsr75i.read_byte();
j++;
}
i++;
}
}
}while(!(t == 18));
vars.rs = Lib_jsr75i.close_file(vars.filename);
vars.rs = 0;
// Setting game_init to 1 is what ends menu_init's loop after a load.
vars.game_init = 1;
}

}
