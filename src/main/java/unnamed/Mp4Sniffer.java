/*
 * Scans the leading boxes of an MP4-style container through a peekable input to judge whether it
 * has a supported brand and the expected fragmentation, returning a failure object or null when it
 * passes. sniffBoxes walks box headers inside a search window, descends into container boxes,
 * checks the ftyp brands with isKnownType and stops at the first fragment box. The class also
 * serves as a TypeProvider that supports no class, and has small level-gated wrappers around
 * android.util.Log under one fixed tag.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class Mp4Sniffer implements TypeProvider {
    public static final Mp4Sniffer INSTANCE = new Mp4Sniffer();
    // isom, iso2-iso6, iso9, avc1, hvc1, hev1, av01, mp41, mp42, 3g2a, 3g2b, 3gr6, 3gs6, 3ge6, 3gg6, "M4V ", "M4A ",
    // "f4v ", kddi, M4VP, "qt  ", MSNV, dby1, isml, piff
    public static final int[] knownTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790,
            1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122,
            862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600,
            1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    /**
     * Matches one brand: any brand whose top three bytes are in the 3gp family, heic only when z
     * is true, otherwise an exact entry in knownTypes.
     */
    public static boolean isKnownType(int i, boolean z) {
        // "3gp" brand family
        if (i >>> 8 == 3368816) {
            return true;
        }
        // "heic" counts only when z is set
        if (i != 1751476579 || !z) {
            for (int i2 : knownTypes) {
                if (i2 == i) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * z says whether the caller expects a fragmented file and z2 admits heic. Returns null on
     * success; AtomSizeTooSmall for a box smaller than its header; UnsupportedBrands when an ftyp
     * lists no known brand; AnalyticsPayloadFactory.INSTANCE when neither a known brand nor an
     * mdat was seen; an IncorrectFragmentation value when the fragmentation differs from z.
     */
    public static SniffFailure sniffBoxes(PeekableInput fetchInput, boolean z, boolean z2) throws IOException {
        long length = fetchInput.getLength();
        // The search window is 4096 bytes, or the input length when that is known and smaller; an
        // unknown length (-1) uses 4096.
        int i = (length == -1 || length > 4096) ? 4096 : (int) length;
        ByteArrayReader byteArrayReader = new ByteArrayReader(64);
        // i2 counts the bytes consumed so far; i3 becomes 1 once a known brand or an mdat box has
        // been seen.
        int i2 = 0;
        int i3 = 0;
        boolean z3;
        while (true) {
            if (i2 < i) {
                byteArrayReader.reset(8);
                // Each header is a 4-byte size followed by a 4-byte type; when tryPeek returns
                // false the loop ends with z3 false, so the file counts as unfragmented.
                if (fetchInput.tryPeek(byteArrayReader.data, 0, 8, true)) {
                    long m = byteArrayReader.readUnsignedInt();
                    int m2 = byteArrayReader.readInt();
                    int i4;
                    if (m == 1) {
                        // 64-bit box size follows the type
                        fetchInput.peek(byteArrayReader.data, 8, 8);
                        i4 = 16;
                        byteArrayReader.setLimit(16);
                        m = byteArrayReader.readUnsignedLong();
                    } else {
                        if (m == 0) {
                            // size 0: the box runs to the end of the input
                            long length2 = fetchInput.getLength();
                            if (length2 != -1) {
                                m = 8 + (length2 - fetchInput.getPeekPosition());
                            }
                        }
                        i4 = 8;
                    }
                    // A size below the header length is tolerated only for a free box with an
                    // 8-byte header, which is then treated as header-only. Example: free with size
                    // 4 becomes size 8 and has an empty body, while any other type with size 4
                    // returns AtomSizeTooSmall.
                    if (m < i4) {
                        // "free"
                        if (m2 != 1718773093 || i4 != 8) {
                            return new AtomSizeTooSmall(m2, m, i4);
                        }
                        m = i4;
                    }
                    // Only the header is counted here; container boxes leave their body to be read
                    // as the boxes that follow, while leaf boxes add their body further down.
                    i2 += i4;
                    // "moov": widen the search over the whole movie box
                    if (m2 == 1836019574) {
                        // Example: with a 4096-byte window and a 20000-byte moov the window
                        // becomes 24096, cut back to the input length when that is known.
                        i += (int) m;
                        if (length != -1 && i > length) {
                            i = (int) length;
                        }
                        continue;
                    }
                    // "trak", "mdia" and "minf" are descended into
                    if (m2 != 1953653099 && m2 != 1835297121 && m2 != 1835626086) {
                        // "moof" and "mvex" mark a fragmented file
                        if (m2 != 1836019558 && m2 != 1836475768) {
                            // "mdat"
                            if (m2 == 1835295092) {
                                i3 = 1;
                            }
                            // "stbl"
                            if ((m2 != 1937007212 || m <= 1000000) && i2 + m - i4 < i) {
                                // i6 is the body length, and i2 now covers the whole box; a
                                // 32-byte box with an 8-byte header adds 24.
                                int i6 = (int) (m - i4);
                                i2 += i6;
                                // "ftyp"
                                if (m2 == 1718909296) {
                                    // An ftyp body needs at least a 4-byte major brand and a
                                    // 4-byte minor version.
                                    if (i6 < 8) {
                                        return new AtomSizeTooSmall(m2, i6, 8);
                                    }
                                    byteArrayReader.reset(i6);
                                    fetchInput.peek(byteArrayReader.data, 0, i6);
                                    int m3 = byteArrayReader.readInt();
                                    if (isKnownType(m3, z2)) {
                                        i3 = 1;
                                    }
                                    // Skips the minor version; the remaining bytes are 4-byte
                                    // compatible brands.
                                    byteArrayReader.skipBytes(4);
                                    int brandCount = byteArrayReader.bytesLeft() / 4;
                                    int found = 1;
                                    int[] iArr;
                                    // Compatible brands are checked only when neither the major
                                    // brand nor an earlier mdat has set i3. The brands read so far
                                    // are kept in iArr for the failure report, and the loop stops
                                    // at the first known one.
                                    if (i3 == 0 && brandCount > 0) {
                                        iArr = new int[brandCount];
                                        int i7 = 0;
                                        while (true) {
                                            if (i7 >= brandCount) {
                                                found = i3;
                                                break;
                                            }
                                            if (isKnownType(iArr[i7] = byteArrayReader.readInt(), z2)) {
                                                break;
                                            }
                                            i7++;
                                        }
                                    } else {
                                        found = i3;
                                        iArr = null;
                                    }
                                    // found is 0 when nothing matched and no mdat came first.
                                    // Example: an unknown major brand with three unknown
                                    // compatible brands returns UnsupportedBrands with those
                                    // three; with no compatible brands iArr is null.
                                    if (found == 0) {
                                        return new UnsupportedBrands(iArr, m3);
                                    }
                                    i3 = found;
                                    continue;
                                }
                                if (i6 != 0) {
                                    // Other leaf bodies are skipped by moving the peek position
                                    // and are never read.
                                    fetchInput.advancePeek(i6);
                                }
                                continue;
                            }
                            // Reached when a box would end at or past the search window, or when
                            // it is an stbl larger than 1000000 bytes: the scan stops and the file
                            // counts as unfragmented.
                            z3 = false;
                            break;
                        }
                        // The first moof or mvex box ends the scan with the file marked as
                        // fragmented.
                        z3 = true;
                        break;
                    }
                    continue;
                }
            }
            z3 = false;
            break;
        }
        if (i3 == 0) {
            return AnalyticsPayloadFactory.INSTANCE;
        }
        // z3 true with z false returns EXPECTED; z3 false with z true returns UNEXPECTED.
        if (z != z3) {
            if (z3) {
                return IncorrectFragmentation.EXPECTED;
            }
            return IncorrectFragmentation.UNEXPECTED;
        }
        return null;
    }

    @Override
    public boolean supportsClass(Class cls) {
        // Supports no class, so getAdapter is not meant to be reached.
        return false;
    }

    @Override
    public ProvidedAdapter getAdapter(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    public boolean isLoggable(int i) {
        // Levels 4 and up (INFO and above in android.util.Log numbering) always pass; lower levels
        // depend on Log.isLoggable for the tag.
        return i >= 4 || Log.isLoggable("FirebaseCrashlytics", i);
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }
}
