package com.zentevia.asiaplay.commonlib.chat.repository
