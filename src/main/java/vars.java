import javax.microedition.lcdui.Image;

public class vars {
    public static Image cursor, terrain_im, structures_im,vendor,icons_im, light_im,logo; // изображения дл€ использовани€ в игре
    public static Image[] terrain,str_im,icons,light;
    public static int x_c = 0, y_c = 0; // координаты курсора
    public static int money,eat,wood,people,id_str,money_m,money_mb,eat_m,eat_mb,wood_m,stone,stone_m,key,key1,key2,key3,time; // главные переменные
    /**
     * Both maps take indices 0..40 on each axis.
     */
    public static int[][] map_terr = new int[41][41], map_struc = new int[41][41]; // массив дл€ карты
    public static BuildingType[] st = new BuildingType[4]; // массив дл€ параметров строений
    public static int[][] st_curr; // массив данных дл€ работы со строени€ми
    public static int x_b_c, y_b_c,menu_build,movx_c,movy_c,movx_b_c,movy_b_c,load_p,game_init,day,hour,info_menu;
    //дополнительные меню
    public static int dop_menu,dop_menu_pos,zd_menu,zd_menu_pos; // переменные дл€ открыти€ и позиции соответственно дл€ допменю
    public static String[] dop_menu_n,zd_menu_n; // массив содержимого доп меню
    public static int rs,dir_rs; // стоимость дороги,размерность
    public static String filename;
    static{

        // Runs once when vars is first used. Each do-while below runs at least once and fills
        // indices 0 through its bound, so every bound must be the array length minus one; st gets
        // BuildingType objects in slots 0..3.
        M.IC[0]=0;
        do {
            st[M.IC[0]]=new BuildingType();
            M.IC[0]=M.IC[0]+1;
        }while  (M.IC[0]<=3);
        st_curr=new int [41][41];
        money=0;
        eat=0;
        wood=0;
        people=0;
        money_m=0;
        wood_m=0;
        eat_m=0;
        stone=0;
        stone_m=0;
        key=0;
        key1=0;
        key2=0;
        key3=0;
        time=0;
        // Each image field starts as a 1x1 mutable image, so none is null after class init.
        cursor= Image.createImage(1,1);
        terrain_im= Image.createImage(1,1);
        structures_im= Image.createImage(1,1);
        vendor=  Image.createImage(1,1);
        icons_im=Image.createImage(1,1);
        light_im= Image.createImage(1,1);
        logo=Image.createImage(1,1);
        load_p=0;
        game_init=0;
        terrain=new Image [4];
        M.IC[0]=0;
        do {
            terrain[M.IC[0]]= Image.createImage(1,1);
            M.IC[0]=M.IC[0]+1;
        }while (M.IC[0]<=3);
        str_im=new Image[5];
        M.IC[0]=0;
        do {
            str_im[M.IC[0]]= Image.createImage(1,1);
            M.IC[0]=M.IC[0]+1;
        }while (M.IC[0]<=4);
        icons=new Image[5];
        M.IC[0]=0;
        do {
            icons[M.IC[0]]= Image.createImage(1,1);
            M.IC[0]=M.IC[0]+1;
        }while (M.IC[0]<=4);
        light=new Image[4];
        M.IC[0]=0;
        do {
            light[M.IC[0]]= Image.createImage(1,1);
            M.IC[0]=M.IC[0]+1;
        }while (M.IC[0]<=3);
        x_b_c=0;
        y_b_c=0;
        menu_build=0;
        movx_c=0;
        movy_c=0;
        movx_b_c=0;
        movy_b_c=0;
        day=0;
        hour=0;
        info_menu=0;
        dop_menu=0;
        dop_menu_pos=0;
        dop_menu_n=new String [3];
        M.IC[0]=0;
        do {
            // Menu label slots start as non-null strings.
            dop_menu_n[M.IC[0]]= new String();
            M.IC[0]=M.IC[0]+1;
        }while (M.IC[0]<=2);
        zd_menu=0;
        zd_menu_pos=0;
        zd_menu_n=new String [3];
        M.IC[0]=0;
        do {
            zd_menu_n[M.IC[0]]= new String();
            M.IC[0]=M.IC[0]+1;
        }while (M.IC[0]<=2);
        rs=0;
        money_mb=0;
        eat_mb=0;
        money_d=0;
        filename=new String();
        dir_rs=0;
    }
       /**
        * Declared after the static block, which may assign it but not read it. With no
        * initializer, the block's 0 stands; an initializer here would run after the block and
        * overwrite it.
        */
       public static int money_d;

}
