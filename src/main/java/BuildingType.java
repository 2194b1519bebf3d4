/** One building type: costs (_c), daily rates (_s), people housed, name and the terrain that gives a bonus. */
public class BuildingType {
   public int g_c, g_s, eat_s, wood_c, wood_s, stone_c, stone_s, p_s, bonus_s;
   public String name;
}
