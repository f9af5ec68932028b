package com.zentevia.asiaplayplayerkit.player.watchlogv3
