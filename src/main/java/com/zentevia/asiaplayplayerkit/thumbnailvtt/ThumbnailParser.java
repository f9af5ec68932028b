/*
 * Parses a WebVTT thumbnail track from raw bytes into a WebVttThumbnail. After checking the header
 * line and skipping the rest of the header block, it reads one block at a time: NOTE blocks are
 * skipped, a STYLE line is consumed, and any other block goes to media3's WebvttCueParser. Each
 * parsed cue's text is taken as an image URL and kept with its start and end times; cues with
 * empty text are dropped. dataBuffer is reused on every call, so a single parser must not run two
 * loads at once.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.text.webvtt.WebvttCueParser;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;

public class ThumbnailParser {

    public final ParsableByteArray dataBuffer;

    public ThumbnailParser() {
        this.dataBuffer = new ParsableByteArray();
    }


    /**
     * Throws SubtitleDecoderException for a bad header line or for a STYLE block that follows a
     * cue.
     */
    public WebVttThumbnail load(byte[] data) throws SubtitleDecoderException {
        dataBuffer.reset(data, data.length);
        // Passed to parseCue as its style list; nothing here adds style definitions to it.
        ArrayList styles = new ArrayList<>();
        try {
            WebvttParserUtil.validateWebvttHeaderLine(dataBuffer);
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }

        // Skip the rest of the header block.
        while (!TextUtils.isEmpty(dataBuffer.readLine(StandardCharsets.UTF_8))) {}

        ArrayList<WebvttCueInfo> cues = new ArrayList<>();
        while (true) {
            // Codes: 0 end of input, 1 NOTE, 2 STYLE, 3 any other block, which is treated as a
            // cue. Every branch sets a code, so the inner loop always runs once.
            int plyTagType = -1;
            int position = 0;
            String line = null;
            while (plyTagType == -1) {
                position = dataBuffer.getPosition();
                line = dataBuffer.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    plyTagType = 0;
                } else if ("STYLE".equals(line)) {
                    plyTagType = 2;
                } else  if (line.startsWith("NOTE")) {
                    plyTagType = 1;
                } else {
                    plyTagType = 3;
                }
            }
            // Rewinds to the start of the block so the handlers below see its first line again;
            // for a cue block, parseCue must read its identifier or timing line itself.
            dataBuffer.setPosition(position);
            if (plyTagType == 0) {
                break;
            } else if (plyTagType == 1) {
                // Skip over NOTE comments
                while (!TextUtils.isEmpty(dataBuffer.readLine(StandardCharsets.UTF_8))) {}
            } else if (plyTagType == 2) {
                if (!cues.isEmpty()) {
                    throw new SubtitleDecoderException(
                            "A style block was found after the first cue.");
                }
                // Only the header line is consumed; the lines after it go through the block
                // classifier on the next pass.
                dataBuffer.readLine(StandardCharsets.UTF_8); // Consume "STYLE" header.
            } else if (plyTagType == 3) {
                @Nullable WebvttCueInfo cue =
                        WebvttCueParser.parseCue(
                                dataBuffer, styles
                        );
                // A block that parseCue cannot read as a cue yields null and is skipped.
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }

        WebvttSubtitle mWebvttSubtitle = new WebvttSubtitle(cues);
        List<WebvttCueInfo> thumbnailList = mWebvttSubtitle.getAllCues();
        ArrayList<WebvttThumbnailInfo> webvttThumbnailInfoList = new ArrayList<>();
        for (WebvttCueInfo cue : thumbnailList) {
            // The whole cue text becomes the image URL; nothing is split off it here.
            String imageUrl = cue.cue.text != null ? cue.cue.text.toString() : null;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                long startTimeUs = cue.startTimeUs;
                long endTimeUs = cue.endTimeUs;
                webvttThumbnailInfoList.add(new WebvttThumbnailInfo(imageUrl, startTimeUs,endTimeUs));
            }
        }
        return new WebVttThumbnail(webvttThumbnailInfoList);

    }

}
