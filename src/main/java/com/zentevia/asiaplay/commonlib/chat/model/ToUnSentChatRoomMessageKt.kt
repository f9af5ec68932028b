package com.zentevia.asiaplay.commonlib.chat.model
