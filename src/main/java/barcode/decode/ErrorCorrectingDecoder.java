/*
 * Applies Reed-Solomon error correction over the MaxiCode 64-element field to codewords read from
 * a bit matrix, then passes the corrected data codewords to BitStreamParser. decode first corrects
 * the 20-codeword leading block and reads a number from its low four bits. That number selects the
 * sizes of the remaining block, which is corrected as two interleaved halves before the data parts
 * are joined.
 */
package barcode.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

public final class ErrorCorrectingDecoder {

  public final com.google.zxing.common.reedsolomon.ReedSolomonDecoder rsDecoder;

  public ErrorCorrectingDecoder() {
    rsDecoder = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(com.google.zxing.common.reedsolomon.GenericGF.MAXICODE_FIELD_64);
  }

  /**
   * With codeOrder 0 the whole block is corrected; with 1 only offsets 0, 2, 4 and so on are
   * taken, and with 2 offsets 1, 3, 5, each using half the EC count. Example: 84 data and 40 EC
   * codewords with order 1 gather 62 values and correct them with 20 EC codewords.
   */
  public final void correctBlocks(byte[] bytes, int offset, int dataBlockSize, int ecBlockSize, int codeOrder)
          throws ChecksumException {
    int codeLengthHalf = (dataBlockSize + ecBlockSize) / (codeOrder == 0 ? 1 : 2);
    int[] codeHalf = new int[codeLengthHalf];
    for (int i = 0; i < (dataBlockSize + ecBlockSize); i++) {
      // Pick required code
      if (codeOrder == 0 || i % 2 == (codeOrder - 1)) {
        // odd code :1  even code :2
        codeHalf[i / (codeOrder == 0 ? 1 : 2)] = bytes[i + offset] & 0xFF;
      }
    }
    try {
      rsDecoder.decode(codeHalf, ecBlockSize / (codeOrder == 0 ? 1 : 2));
    } catch (ReedSolomonException ex) {
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only dataBytes
    for (int i = 0; i < dataBlockSize; i++) {
      // Only data positions are written back; the corrected EC values stay in codeHalf.
      if (codeOrder == 0 || i % 2 == (codeOrder - 1)) {
        bytes[i + offset] = (byte) codeHalf[i / (codeOrder == 0 ? 1 : 2)];
      }
    }
  }

  public DecoderResult decode(BitMatrix bitMatrix, Map<DecodeHintType,?> hints)
          throws FormatException, ChecksumException {
    BitMatrixParser BitMatrixParser = new BitMatrixParser(bitMatrix);
    byte[] codewordBytes = BitMatrixParser.readCodewords();
    correctBlocks(codewordBytes, 0, 10, 10, 0);
    int layer_num = codewordBytes[0] & 0x0F;
    byte[] rawBytes;
    switch (layer_num) {
      case 2:
      case 3:
      case 4:
        correctBlocks(codewordBytes, 20, 84, 40, 1);
        correctBlocks(codewordBytes, 20, 84, 40, 2);
        rawBytes = new byte[94];
        break;
      case 5:
        correctBlocks(codewordBytes, 20, 68, 56, 1);
        correctBlocks(codewordBytes, 20, 68, 56, 2);
        rawBytes = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }

    // Skips the ten EC codewords at indexes 10 to 19: with 84 data codewords, rawBytes is 10 + 84
    // = 94 long.
    System.arraycopy(codewordBytes, 0, rawBytes, 0, 10);
    System.arraycopy(codewordBytes, 20, rawBytes, 10, rawBytes.length - 10);

    return BitStreamParser.decode(rawBytes, layer_num);
  }

}
