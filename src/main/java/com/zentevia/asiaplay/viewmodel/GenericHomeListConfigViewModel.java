/*
 * Empty AndroidViewModel that only keeps the Application reference held by its base class.
 */
package com.zentevia.asiaplay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class GenericHomeListConfigViewModel extends AndroidViewModel {

    public GenericHomeListConfigViewModel(@NonNull Application application) {
        super(application);
    }

}
