import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * UUdecoding of single encoded lines.
 */

public class UUDecoder {

  public static byte[] UUDecodeSingleLine(String s) {

    try {
      // ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so the bytes match
      // the line's characters.
      return (UUDecodeSingleLine(s.getBytes("ISO-8859-1")));
    } catch (UnsupportedEncodingException uee) {
      // ISO-8859-1 is a charset every Java platform must support, so this branch is not expected
      // to run.
      return null;
    }

  }
  
  public static byte[] UUDecodeSingleLine(byte[] uuc) {

    // For example, 'M' (77) gives (77-32)&0x3F = 45 bytes: 15 full groups and no remainder. '`'
    // (96) gives 0 and an empty result. uuc[0] is read before the try, so an empty array throws
    // instead of returning an empty result.
    byte b = 0, l = -1, bMod3 = -1;

    // The real length of the line is coded in the first char
    // 0x3F = 63, 6 bits set
    l = (byte)((uuc[0] - 32) & 0x3F);

    // This array will contain decoded data
    byte uubDecoded[] = new byte[l];

    // A line shorter than its length char promises has lost its trailing spaces, which code 0:
    // they are put back
    int nFull = 1 + (l + 2) / 3 * 4;
    if (uuc.length < nFull) {
      byte uucFull[] = Arrays.copyOf(uuc, nFull);
      Arrays.fill(uucFull, uuc.length, uucFull.length, (byte)' ');
      uuc = uucFull;
    }

    try {

      // Every group of 4 chars of the line is decoded into 3 bytes
      for (b = 0; b < l / 3 ; b++) {

        // And then for evey group we extract the following parts
        // 0x3F = 63, 6 bits set
        uubDecoded[3*b] =
          // uuc[0] is not used
          // uuc[1] is used for 6 bits
          // uuc[2] is used       2 bits
          (byte)
          (
            (                                                               // 1st byte
              (uuc[4*b+1] - 32) & 0x3F
            ) << 2
            |
            (                                                              
              (uuc[4*b+2] - 32) & 0x3F
            ) >> 4
          )
        ;

        uubDecoded[3*b+1] =
          // uuc[0] is not used
          // uuc[1] is not used
          // uuc[2] is used for   4 bits
          // uuc[3] is used       4 bits
          (byte)
          (                                                                 // 2nd byte
            (
              (uuc[4*b+2] - 32) & 0x3F
            ) << 4
            |
            (
              (uuc[4*b+3] - 32) & 0x3F
            ) >> 2
          )
        ;

        uubDecoded[3*b+2] =
          // uuc[0] is not used
          // uuc[1] is not used
          // uuc[2] is not used
          // uuc[3] is used       2 bits
          // uuc[4] is used       6 bits
          (byte)
          (                                                                 // 3rd byte
            (
              (uuc[4*b+3] - 32) & 0x3F
            ) << 6
            |
            ((uuc[4*b+4] - 32) & 0x3F)
          )
        ;

      }

      // Now we get the bytes that don't fit in a group of 3
      if ((bMod3 = (byte)(l % 3)) != 0) {

        // The offset is computed with integer division
        b = (byte)(l / 3);

        // Again for evey following group we extract the following parts
        // 0x3F = 63, 6 bits set
        uubDecoded[3*b] =
          (byte)
          (
            (
              (uuc[4*b+1] - 32) & 0x3F
            ) << 2
            |
            (                                                              
              (uuc[4*b+2] - 32) & 0x3F
            ) >> 4
          )
        ;
    
        // With l = 5, b is 1. Byte 3 comes from chars 5 and 6, and byte 4 needs char 7 as well. A
        // remainder of 1 reads only two chars.
        if (bMod3 > 1) {

          uubDecoded[3*b+1] =
            (byte)
            (                                                                 // 2nd byte
              (
                (uuc[4*b+2] - 32) & 0x3F
              ) << 4
              |
              (
                (uuc[4*b+3] - 32) & 0x3F
              ) >> 2
            )
          ;

        }

      }

    }

    catch (ArrayIndexOutOfBoundsException e) {

      System.out.println("Index out of bounds exception while UUdeconding...");
      System.out.println("*"+new String(uuc)+"*, b="+
                         b+", l="+l+", bMod3="+bMod3);
      e.printStackTrace();
      // Failure returns an empty array, not null.
      return (new byte[0]);

    }

    // Returns the decoded line.
    return uubDecoded;

  }
  
}
