/*
 * Parses an AVCDecoderConfigurationRecord into an immutable AvcConfig. parse reads the NAL length
 * size and the SPS and PPS entries and copies each entry behind the four-byte start code. It then
 * hands the first SPS to NalUnitParser.parseSps for the profile, level, size, crop and aspect
 * values. Without any SPS, those values fall back to fixed defaults and the codecs string is null.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.ArrayList;

/**
 * AVC configuration data.
 */
public final class AvcConfig {

  /**
   * SPS entries come first, then PPS entries, and each is led by the four-byte start code.
   */
  public final ArrayList<byte[]> parameterSets;
  public final int nalLengthSize;
  public final int profileIdc;
  public final int levelIdc;
  public final int width;
  public final int height;
  public final float pixelAspectRatio;
  public final int pixelAspectRatioWidth;
  public final int cropLeft;
  public final int cropRight;
  public final int cropTop;
  public final String codecsString;

  /**
   * Parameter order differs from field order: pixelAspectRatioWidth and the three crops come
   * before pixelAspectRatio, and cropTop comes before cropRight.
   */
  public AvcConfig(
      ArrayList<byte[]> parameterSets,
      int nalLengthSize,
      int profileIdc,
      int levelIdc,
      int width,
      int height,
      int pixelAspectRatioWidth,
      int cropLeft,
      int cropTop,
      int cropRight,
      float pixelAspectRatio,
      String codecsString) {
    this.parameterSets = parameterSets;
    this.nalLengthSize = nalLengthSize;
    this.profileIdc = profileIdc;
    this.levelIdc = levelIdc;
    this.width = width;
    this.height = height;
    this.pixelAspectRatioWidth = pixelAspectRatioWidth;
    this.cropLeft = cropLeft;
    this.cropTop = cropTop;
    this.cropRight = cropRight;
    this.pixelAspectRatio = pixelAspectRatio;
    this.codecsString = codecsString;
  }

  /**
   * Parses the contents of an AVCDecoderConfigurationRecord structure.
   *
   * @param data A {@link ByteArrayReader} whose position is set to the start of the
   *     AVCDecoderConfigurationRecord to parse.
   * @return A representation of the AVC configuration data.
   * @throws ParserException If the input is not valid AVC configuration data.
   */
  public static AvcConfig parse(ByteArrayReader data) throws ParserException {
    byte[] initializationData;
    int profileIdc;
    int levelIdc;
    int width;
    int height;
    int pixelWidthHeightRatioWidth;
    float pixelWidthHeightRatio;
    int cropLeft;
    int cropTop;
    int cropRight;
    String codecs = null;
    try {
      // Skips the version, profile, compatibility and level bytes, because those values are taken
      // from the SPS below.
      data.skipBytes(4);
      // The low two bits store the length size minus one, e.g. 0xFF gives 3 + 1 = 4 and 0xFD gives
      // 1 + 1 = 2.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x03) + 1;
      if (nalUnitLengthFieldLength == 3) {
        // A 3-byte length prefix is rejected, and this IllegalStateException is not caught by the
        // handler below.
        throw new IllegalStateException();
      }
      ArrayList<byte[]> parameterSets = new ArrayList<>();
      // Only the low five bits count SPS entries, so there are at most 31; the PPS count below
      // uses the whole byte.
      int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
      for (int i = 0; i < numSequenceParameterSets; i++) {
        int length = data.readUnsignedShort();
        // The position is saved before skipping so that the copy can take the entry's bytes from
        // the backing array after the reader has moved past them.
        int position = data.position;
        data.skipBytes(length);
        initializationData = data.data;
        // Prefix the NAL unit with the start code
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(NalUnits.START_CODE, 0, nalUnit, 0, 4);
        System.arraycopy(initializationData, position, nalUnit, 4, length);
        parameterSets.add(nalUnit);
      }
      int numPictureParameterSets = data.readUnsignedByte();
      for (int j = 0; j < numPictureParameterSets; j++) {
        int length = data.readUnsignedShort();
        int position = data.position;
        data.skipBytes(length);
        initializationData = data.data;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(NalUnits.START_CODE, 0, nalUnit, 0, 4);
        System.arraycopy(initializationData, position, nalUnit, 4, length);
        parameterSets.add(nalUnit);
      }
      if (numSequenceParameterSets > 0) {
        initializationData = parameterSets.get(0);
        // Index 0 is the first SPS because SPS entries were added first; parsing starts at offset
        // 4 to step past the start code.
        NalUnitParser.SpsData sps = NalUnitParser.parseSps(parameterSets.get(0), 4, initializationData.length);
        profileIdc = sps.profileIdc;
        levelIdc = sps.levelIdc;
        width = sps.width;
        height = sps.height;
        pixelWidthHeightRatioWidth = sps.pixelAspectRatioWidth;
        cropLeft = sps.cropLeft;
        cropTop = sps.cropTop;
        cropRight = sps.cropRight;
        pixelWidthHeightRatio = sps.pixelAspectRatio;
        // Each value becomes two uppercase hex digits, e.g. 100, 0 and 31 give "avc1.64001F".
        codecs = String.format(
            "avc1.%02X%02X%02X", sps.profileIndication, sps.constraintFlags, sps.levelIndication);
      } else {
        profileIdc = -1;
        levelIdc = -1;
        width = -1;
        height = -1;
        pixelWidthHeightRatioWidth = -1;
        // With no SPS, every value except cropRight and the ratio becomes -1; cropRight is 16 and
        // the ratio is 1.0.
        cropRight = 16;
        pixelWidthHeightRatio = 1.0F;
        cropLeft = -1;
        cropTop = -1;
      }
      return new AvcConfig(
          parameterSets,
          nalUnitLengthFieldLength,
          profileIdc,
          levelIdc,
          width,
          height,
          pixelWidthHeightRatioWidth,
          cropLeft,
          cropTop,
          cropRight,
          pixelWidthHeightRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // An out-of-range index from any read or copy above is converted here; other exception types
      // propagate unchanged.
      throw ParserException.a(e, "Error parsing AVC config");
    }
  }
}
