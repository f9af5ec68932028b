// Stand-in for ExoPlayer 2's FrameworkMediaCrypto, which ExoPlayer 2.19.1 (the served version) no
// longer has: the crypto configuration type of framework MediaDrm sessions. Callers only name it.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.decoder.CryptoConfig;

public final class FrameworkMediaCrypto implements CryptoConfig {
}
