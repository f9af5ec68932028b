/*
 * Consumer that handles each response in two ways. While the fresh-install flag is set, it counts
 * calls and clears the flag after five. It marks the device as a test device once any entry in the
 * response reports w() true. Both outcomes are stored in preferences.
 */
package unnamed;

public final class TestDeviceListener implements t51 {
    public final Object state;

    public TestDeviceListener(Object obj) {
        this.state = obj;
    }

    @Override
    public final void accept(Object obj) {
        cr8 helper = (cr8) state;
        zn2 response = (zn2) obj;
        zx7 preferences = helper.a;

        // Once the device is marked, b stays true and later calls do nothing.
        if (!helper.b) {
            if (helper.c) {
                helper.d++;

                // Example: with d at 0, the fifth call brings d to 5, clears c and stores
                // fresh_install as false.
                if (helper.d >= 5) {
                    helper.c = false;
                    preferences.a("fresh_install", false);
                }
            }

            for (Object entry : response.x()) {
                if (((sf0) entry).w()) {
                    helper.b = true;
                    preferences.a("test_device", true);
                    vu1.i("Setting this device as a test device");
                    // The first matching entry is enough, so the loop stops there.
                    break;
                }
            }
        }
    }
}
