/**
 * Fills the fixed table of four building types held in vars.st, entries 0 to 3, each with a name,
 * its _c and _s amounts and a bonus_s value. The entries must already exist, since only their
 * fields are assigned. menu.load calls this before generation_init, and nothing here reads the
 * game state.
 */
public class structures
{

public static void structure_init() throws Exception
{
vars.st[0].g_c = (int)50; vars.st[0].g_s = (int)-15;
vars.st[0].eat_s = (int)0;
vars.st[0].wood_c = (int)5; vars.st[0].wood_s = (int)15;
vars.st[0].stone_c = (int)0;
vars.st[0].stone_s = (int)0;
vars.st[0].p_s = (int)0;
vars.st[0].name = "Лесопилка";
vars.st[0].bonus_s = 1;
vars.st[1].g_c = (int)60; vars.st[1].g_s = (int)-20;
vars.st[1].eat_s = (int)8;
vars.st[1].wood_c = (int)8; vars.st[1].wood_s = (int)0;
vars.st[1].stone_c = (int)0;
vars.st[1].stone_s = (int)0;
vars.st[1].p_s = (int)0;
vars.st[1].name = "Ферма";
vars.st[1].bonus_s = -1;
vars.st[2].g_c = (int)100; vars.st[2].g_s = (int)30;
vars.st[2].eat_s = (int)-12;
vars.st[2].wood_c = (int)15; vars.st[2].wood_s = (int)0;
vars.st[2].stone_c = (int)12;
vars.st[2].stone_s = (int)0;
vars.st[2].p_s = (int)12;
vars.st[2].name = "Дом";
vars.st[2].bonus_s = 3;
vars.st[3].g_c = (int)70;
vars.st[3].g_s = (int)-30;
vars.st[3].eat_s = (int)0;
vars.st[3].wood_c = (int)10;
vars.st[3].wood_s = (int)0;
vars.st[3].stone_c = (int)0;
vars.st[3].stone_s = (int)8;
vars.st[3].p_s = (int)0;
vars.st[3].name = "Каменоломня";
vars.st[3].bonus_s = 2;
}

}
