/*
 * Empty scroll listener that keeps the inherited no-op callbacks of RecyclerView.OnScrollListener.
 */
package com.zentevia.asiaplay.widget;

import androidx.recyclerview.widget.RecyclerView;

public class PauseLoadScrollListener extends RecyclerView.OnScrollListener {
}
