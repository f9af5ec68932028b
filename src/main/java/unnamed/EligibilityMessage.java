/*
 * Keeps mode, eligibility and level as plain ints, plus a bitmask zzb that records which of them
 * were set: bit 1 for mode, bit 2 for eligibility and bit 4 for level. One default instance is
 * registered with the base class when the class loads, and newBuilder() and q() both use it. Mode
 * and level are stored one below the number the caller passes. The getters map stored values back
 * up and fold any unknown stored value to 1.
 */
package unnamed;

public final class EligibilityMessage extends rpb implements gub {
    private static final EligibilityMessage DEFAULT_INSTANCE;
    // Field names are looked up by the message schema
    private int zzb;
    /**
     * Stored mode is the caller's value minus one; getModeCase maps stored 0..4 back to 1..5.
     */
    private int zzd;
    /**
     * Raw eligibility number. Values that ClientUploadEligibility.forNumber does not recognise
     * read back as CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN.
     */
    private int zze;
    /**
     * Stored level is the caller's value minus one; getLevelCase maps stored 0..5 back to 1..6.
     */
    private int zzf;

    static {
        // The default instance is created and registered through rpb.o before newBuilder() or
        // getDefaultInstance() can read it.
        EligibilityMessage eligibilityMessage = new EligibilityMessage();
        DEFAULT_INSTANCE = eligibilityMessage;
        rpb.o(EligibilityMessage.class, eligibilityMessage);
    }

    public static EligibilityMessageBuilder newBuilder() {
        return (EligibilityMessageBuilder) EligibilityMessage.DEFAULT_INSTANCE.k();
    }

    public static EligibilityMessage getDefaultInstance() {
        return EligibilityMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object q(int method) {
        switch(method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new pvb(EligibilityMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ModeVerifier.INSTANCE, "", EligibilityVerifier.INSTANCE, "", LevelVerifier.INSTANCE});
            case 3:
                return new EligibilityMessage();
            case 4:
                return new EligibilityMessageBuilder(EligibilityMessage.DEFAULT_INSTANCE);
            case 5:
                return EligibilityMessage.DEFAULT_INSTANCE;
        }
        throw null;
    }

    public final ClientUploadEligibility getEligibility() {
        ClientUploadEligibility eligibility;
        eligibility = ClientUploadEligibility.forNumber(this.zze);
        // forNumber returns null for numbers the enum lacks, so this getter never returns null.
        if(eligibility == null) {
            eligibility = ClientUploadEligibility.CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN;
        }
        return eligibility;
    }

    public final void setEligibility(ClientUploadEligibility eligibility) {
        // Stores the enum's number and sets presence bit 2. A null eligibility throws a
        // NullPointerException at zza().
        this.zze = eligibility.zza();
        this.zzb |= 2;
    }

    /**
     * The switch maps stored 0..4 to 1..5 and anything else to 0, and the final check turns 0 into
     * 1. An unknown stored value therefore reads the same as stored 0. Example: a stored zzd of 2
     * returns 3.
     */
    public final int getModeCase() {
        int result;
        int mode = this.zzd;
        switch(mode) {
            case 0: {
                result = 1;
                break;
            }
            case 1: {
                result = 2;
                break;
            }
            case 2: {
                result = 3;
                break;
            }
            case 3: {
                result = 4;
                break;
            }
            case 4: {
                result = 5;
                break;
            }
            default: {
                result = 0;
                break;
            }
        }
        if(result == 0) {
            return 1;
        }
        return result;
    }

    /**
     * Same scheme as getModeCase with one more case: stored 0..5 return 1..6, so stored 5 returns
     * 6. Any other stored value returns 1.
     */
    public final int getLevelCase() {
        int result;
        switch(this.zzf) {
            case 0: {
                result = 1;
                break;
            }
            case 1: {
                result = 2;
                break;
            }
            case 2: {
                result = 3;
                break;
            }
            case 3: {
                result = 4;
                break;
            }
            case 4: {
                result = 5;
                break;
            }
            case 5: {
                result = 6;
                break;
            }
            default: {
               result = 0;
               break;
            }
        }
        if(result == 0) {
            return 1;
        }
        return result;
    }

    public final void setMode(int value) {
        // Round trip: setMode(3) stores 2, and getModeCase then returns 3. Presence bit 1 is set
        // whatever the value.
        this.zzd = value + (-1);
        this.zzb |= 1;
    }

    public final void setLevel(int value) {
        // setLevel(6) stores 5, which getLevelCase returns as 6. Also sets presence bit 4.
        this.zzf = value + (-1);
        this.zzb |= 4;
    }
}
