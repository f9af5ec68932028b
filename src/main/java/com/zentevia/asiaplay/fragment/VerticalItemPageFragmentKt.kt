/*
 * Round-trips these args through a Bundle under the key "programId". A null or missing id reads
 * back as null.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle

fun VerticalItemPageFragmentArgs.toBundle(): Bundle {
    return Bundle().also {
        it.putString("programId", this.programId)
    }
}

fun Bundle.toVerticalItemPageFragmentArgs(): VerticalItemPageFragmentArgs {
    return VerticalItemPageFragmentArgs(
        getString("programId")
    )
}
