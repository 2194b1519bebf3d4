/** Fixed-point numbers with 12 fraction bits. */
public class F {
   public static int fI(int i) {
      return i << 12;
   }

   /** i plus f/4096. */
   public static int fI(int i, int f) {
      return (i << 12) + f;
   }

   public static int D(int a, int b) {
      return (int) (((long) a << 12) / b);
   }

   public static int tI(int a) {
      return a >> 12;
   }
}
