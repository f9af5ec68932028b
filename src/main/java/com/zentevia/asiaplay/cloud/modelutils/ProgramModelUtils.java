/*
 * Turns the catalogue's content models into objects ready for display, and answers type-dependent
 * questions about them. Helpers read the programType string ("Video", "Series", "Season",
 * "Episode") to classify a Program, pick its id, or walk up to its season or series. A Video is
 * first converted to a Program by convertVideoToProgram and then wrapped by
 * createProgramWrapWithFlag, which calls fillWrapFields. fillWrapFields copies text, dates and
 * tags and calls fillStillImages before fillPostImageUrls, so the key-visual list exists when the
 * poster step reads it. Continue-watch elements take the same path with forceVideo set, plus
 * progress data. The static imageOrderReversed flag is shared by every call and decides which
 * poster sizes become the medium and large URLs.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.ArtWorks;
import com.zentevia.asiaplay.cloud.model.Award;
import com.zentevia.asiaplay.cloud.model.CastAndCrew;
import com.zentevia.asiaplay.cloud.model.ContinueWatch;
import com.zentevia.asiaplay.cloud.model.Score;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProgramModelUtils {

    /**
     * Type checks compare the exact, case-sensitive type string; a null program or a null or
     * unknown type yields false.
     */
    public static boolean isEpisode(com.zentevia.asiaplay.cloud.model2.Program program) {
        if (program != null) {
            return TextUtils.equals(program.programType, "Episode");
        }
        return false;
    }

    public static boolean isVideo(com.zentevia.asiaplay.cloud.model2.Program program) {
        return program != null && TextUtils.equals(program.programType, "Video");
    }

    public static boolean isSeason(com.zentevia.asiaplay.cloud.model2.Program program) {
        if (program != null) {
            return TextUtils.equals(program.programType, "Season");
        }
        return false;
    }

    public static boolean isSeries(com.zentevia.asiaplay.cloud.model2.Program program) {
        if (program != null) {
            return TextUtils.equals(program.programType, "Series");
        }
        return false;
    }

    /**
     * True for the three series-family types only; "Video", an unknown type or a null program all
     * give false.
     */
    public static boolean isSeriesRelated(com.zentevia.asiaplay.cloud.model2.Program program) {
        return program != null && (TextUtils.equals(program.programType, "Episode")
                || TextUtils.equals(program.programType, "Season")
                || TextUtils.equals(program.programType, "Series"));
    }


    /**
     * Builds a code with no zero padding, for example season 2, episode 5 gives "S2E5". Returns an
     * empty string, not null, when the program is not an episode or has no season attached.
     */
    public static String getEpisodeCode(com.zentevia.asiaplay.cloud.model2.Program program) {
        StringBuilder sb = new StringBuilder();

        if (program != null && TextUtils.equals(program.programType, "Episode")) {
            com.zentevia.asiaplay.cloud.model2.Program season = program.season;
            if (season != null) {
                int season_number = season.seasonNumber;
                int episode_number = program.episodeNumber;

                sb.append("S").append(season_number).append("E").append(episode_number);
            }
        }
        return sb.toString();
    }

    /**
     * Same as getEpisodeCode but with a space between the parts, so season 2, episode 5 gives "S2
     * E5"; the result is empty for non-episodes or when the season is missing.
     */
    public static String getSpacedEpisodeCode(com.zentevia.asiaplay.cloud.model2.Program program) {
        StringBuilder sb = new StringBuilder();

        if (program != null && TextUtils.equals(program.programType, "Episode")) {
            com.zentevia.asiaplay.cloud.model2.Program season = program.season;
            if (season != null) {
                int season_number = season.seasonNumber;
                int episode_number = program.episodeNumber;

                sb.append("S").append(season_number).append(" ").append("E").append(episode_number);
            }
        }
        return sb.toString();
    }

    /**
     * Each type keeps its id in its own field, so this reads the field that matches programType.
     * It returns null for a null program or an unrecognised type, and it can also return null when
     * the matching field itself is unset.
     */
    public static String getProgramId(com.zentevia.asiaplay.cloud.model2.Program program) {
        if (program != null) {
            String program_type = program.programType;

            if (TextUtils.equals(program_type, "Video")) {
                return program.videoId;
            } else if (TextUtils.equals(program_type, "Series")) {
                return program.seriesId;
            } else if (TextUtils.equals(program_type, "Season")) {
                return program.seasonId;
            } else if (TextUtils.equals(program_type, "Episode")) {
                return program.episodeId;
            }
        }
        return null;
    }


    /**
     * A Season is its own season; every other type, a Series included, returns its season
     * reference, which may be null.
     */
    public static com.zentevia.asiaplay.cloud.model2.Program getSeasonOf(com.zentevia.asiaplay.cloud.model2.Program program) {
        if (program != null) {
            if (TextUtils.equals(program.programType, "Season")) {
                return program;
            }
            return program.season;
        }
        return null;
    }

    /**
     * A Series is its own series; other types return their series reference, which is null when
     * the program is not attached to a series.
     */
    public static com.zentevia.asiaplay.cloud.model2.Program getSeriesOf(com.zentevia.asiaplay.cloud.model2.Program program) {
        if (program != null) {
            if (TextUtils.equals(program.programType, "Series")) {
                return program;
            }
            return program.series;
        }
        return null;
    }

    /**
     * programWrap must be non-null, but its program may be null, which gives a null result. For an
     * episode, the code prefix and the series title are combined, for example "S1E3 " plus the
     * series title. A season shows the series title with no prefix, and a video shows its own
     * title. If no series is attached, the program's own localized title is kept.
     */
    public static String getDisplayName(ProgramWrap programWrap, String territoryCode) {
        com.zentevia.asiaplay.cloud.model2.Program program = programWrap.program;

        if (program != null) {
            // Computed first so that non-series programs, and series-related ones missing a
            // series, still have a title.
            String displayName = getLocalizedTitle(program, Locale.getDefault(), territoryCode);
            String episodeCode = null;
            //if episode, prefix the episode code and use the series name
            if (isEpisode(programWrap.program)) {
                episodeCode = getEpisodeCode(programWrap.program);
            } else {
                episodeCode = "";
            }

            StringBuilder displayNameBuilder = new StringBuilder();
            if (isSeriesRelated(programWrap.program)) {
                if (!TextUtils.isEmpty(episodeCode)) {
                    displayNameBuilder.append(episodeCode).append(" ");
                }
                //fill series name
                com.zentevia.asiaplay.cloud.model2.Program series = getSeriesOf(programWrap.program);
                if (series != null) {
                    displayName = getLocalizedTitle(series, Locale.getDefault(), territoryCode);
                }
            }

            displayNameBuilder.append(displayName);
            return displayNameBuilder.toString();
        }
        return null;
    }


    /**
     * program and locale must be non-null. The local title is returned only for territory "TW"
     * with a language containing "zh", or for territory "ID" with a language containing "in" or
     * "id". In those cases an empty local title still falls back to English. Every other
     * territory, null included, gets titleEng, for example territory "TW" with an English locale.
     */
    public static String getLocalizedTitle(com.zentevia.asiaplay.cloud.model2.Program program, Locale locale, String territoryCode) {
        String localizedTitle = program.title;
        String eng_title = program.titleEng;

        String languageCode = locale.getLanguage();

        if (TextUtils.equals(territoryCode, "TW")) {
            if (languageCode.contains("zh")) {
                if (TextUtils.isEmpty(localizedTitle)) {
                    return eng_title;
                }
            } else {
                return eng_title;
            }
        } else if (TextUtils.equals(territoryCode, "ID")) {
            // Java has long reported Indonesian as the legacy code "in", so both codes are
            // accepted.
            if (languageCode.contains("in") || languageCode.contains("id")) {
                if (TextUtils.isEmpty(localizedTitle)) {
                    return eng_title;
                }
            } else {
                return eng_title;
            }
        } else {
            return eng_title;
        }

        return localizedTitle;
    }

    /**
     * Only the season's tags are read, and the series is used just for its totalSeasons. When
     * several tags are present, New_Episode beats New_Season, which beats New_Series. A null
     * season gives null.
     */
    public static String getNewComingTag(com.zentevia.asiaplay.cloud.model2.Program series, com.zentevia.asiaplay.cloud.model2.Program season) {
        String tag = null;

        boolean episodeRelease = season != null ? containsTag(season.tags, "New_Episode") : false;
        boolean seasonRelease = season != null ? containsTag(season.tags, "New_Season") : false;
        boolean seriesRelease = season != null ? containsTag(season.tags, "New_Series") : false;

        if (episodeRelease) {
            tag = "New_Episode";
        } else if (seasonRelease) {
            tag = "New_Season";
        } else if (seriesRelease) {
            tag = "New_Series";
        }

        //a new season of a series with at most one season counts as a new series
        if (seasonRelease && !episodeRelease) {
            int seasonCount = series != null ? series.totalSeasons : 0;
            if (seasonCount <= 1) {
                return "New_Series";
            }
        }
        return tag;

    }

    /*********************************
     **util methods for ProgramWrap**
     **********************************/

    //builds a wrap holding only the image data of the given artworks
    public static ProgramWrap createWrapWithImages(List<ArtWorks> artWorksList) {
        // The wrap's program stays null, so only the image lists, the poster URLs and the
        // key-visual URL are set.
        ProgramWrap programWrap = new ProgramWrap();
        fillStillImages(programWrap, artWorksList);
        fillPostImageUrls(programWrap, artWorksList);
        return programWrap;
    }


    //copies ids, texts, dates, images and tags from the wrapped program into the wrap
    public static ProgramWrap fillWrapFields(ProgramWrap programWrap, boolean forceVideo) {
        // Both programWrap and its program must be non-null. When forceVideo is set or the program
        // is a Video, text, dates and images come from the program itself. Otherwise the title and
        // dates come from the series, and the notes, synopsis, rating and images come from the
        // season when one exists, else from the series. Tags are handled separately below, by real
        // type and not by forceVideo.
        com.zentevia.asiaplay.cloud.model2.Program program = programWrap.program;

        programWrap.programType = program.programType;
        programWrap.seriesId = program.seriesId;
        programWrap.seasonId = program.seasonId;
        programWrap.episodeId = program.episodeId;
        programWrap.videoId = program.videoId;

        //-1 when the program has no parsable position
        programWrap.position = -1;
        // Any parse failure, including a non-numeric string, keeps -1, so "3" gives 3 while "abc"
        // gives -1.
        if (program.position != null) {
            try {
                programWrap.position = Integer.parseInt(program.position);
            } catch (Exception e) {
            }
        }

        //FamousPickNoteList/artworks
        if (forceVideo || isVideo(program)) {
            programWrap.title = program.title;
            programWrap.titleEng = program.titleEng;
            if (TextUtils.isEmpty(programWrap.title)) {
                programWrap.title = programWrap.titleEng;
            }

            programWrap.famousPickNoteList = program.famousPickNoteList;
            programWrap.famousPickList = program.famousPickList;
            programWrap.editorPickNote = program.editorPickNote;
            programWrap.synopsis = program.synopsis;

            // The chained assignments store each date on the wrap and also keep a local copy for
            // the null checks that follow.
            String publishedDate = programWrap.publishedDate = program.publishedDate;
            String unpublishedDate = programWrap.unpublishedDate = program.unpublishedDate;
            String playStartDate = programWrap.playStartDate = program.playStartDate;
            String playEndDate = programWrap.playEndDate = program.playEndDate;

            // A missing play window defaults to the publish window; an empty but non-null string
            // is kept as it is.
            if (playStartDate == null) {
                programWrap.playStartDate = publishedDate;
            }
            if (playEndDate == null) {
                programWrap.playEndDate = unpublishedDate;
            }

            programWrap.rating = program.rating;
            programWrap.ratingMessage = program.ratingMessage;
            fillStillImages(programWrap, programWrap.program.artWorksList);
            fillPostImageUrls(programWrap, programWrap.program.artWorksList);
        } else {
            programWrap.getEpisode();

            com.zentevia.asiaplay.cloud.model2.Program series = programWrap.getSeries();
            com.zentevia.asiaplay.cloud.model2.Program season = programWrap.getSeason();

            //title and dates come from the series
            if (series != null) {
                // If no series is returned, the title and date fields are left as they were on the
                // wrap.
                programWrap.title = series.title;
                programWrap.titleEng = series.titleEng;
                if (TextUtils.isEmpty(programWrap.title)) {
                    programWrap.title = programWrap.titleEng;
                }

                programWrap.publishedDate = series.publishedDate;
                programWrap.unpublishedDate = series.unpublishedDate;
                programWrap.playStartDate = series.playStartDate;
                programWrap.playEndDate = series.playEndDate;

                if (programWrap.playStartDate == null) {
                    programWrap.playStartDate = programWrap.publishedDate;
                }
                if (programWrap.playEndDate == null) {
                    programWrap.playEndDate = programWrap.unpublishedDate;
                }
            }

            //prefer season over series for images and text
            if (season != null) {
                // The reused variable now means "season if present, else series", so the block
                // below reads season data first. The title and dates above still come from the
                // series alone.
                series = season;
            }

            // If neither a season nor a series exists, the notes, rating and image fields are left
            // untouched.
            if (series != null) {
                programWrap.famousPickNoteList = series.famousPickNoteList;
                programWrap.famousPickList = series.famousPickList;
                programWrap.editorPickNote = series.editorPickNote;
                programWrap.synopsis = series.synopsis;

                programWrap.rating = series.rating;
                programWrap.ratingMessage = series.ratingMessage;

                fillStillImages(programWrap, series.artWorksList);
                fillPostImageUrls(programWrap, series.artWorksList);
            }
        }

        // Video flags are only ever set to true here and never cleared. So a wrap refilled for a
        // video keeps any true flag it already had, even when the tag is no longer present.
        if (isVideo(program)) {
            List<String> tags = program.tags;
            if (tags != null) {
                for (String tag : tags) {
                    if (TextUtils.equals("New_Release", tag)) {
                        programWrap.mHasNewRelease = true;
                    }
                    if (TextUtils.equals("Exclusive", tag)) {
                        programWrap.mIsExclusvie = true;
                    }
                }
            }
        } else {
            // Non-video programs take their flags from the season, which is the program itself for
            // a Season or the attached season for an Episode. With no season, both flags keep
            // their previous values and the new-coming tag becomes null.
            com.zentevia.asiaplay.cloud.model2.Program series = getSeriesOf(program);
            com.zentevia.asiaplay.cloud.model2.Program season = getSeasonOf(program);

            if (season != null) {
                programWrap.mHasNewRelease = containsTag(season.tags, "New_Release");
            }
            if (season != null) {
                programWrap.mIsExclusvie = hasExclusiveTag(season.tags);
            }

            programWrap.mNewComingProgramTag = getNewComingTag(series, season);
        }
        return programWrap;
    }


    /**
     * A null list returns early and leaves any lists already on the wrap in place; any other list
     * replaces all three lists. Key visuals keep their input order. Stills are grouped by width,
     * and widths other than 544, 1200 and 2000 are dropped.
     */
    public static void fillStillImages(ProgramWrap programWrap, List<ArtWorks> artworksList) {
        if (artworksList == null) return;
        programWrap.artWorksStill544List = new ArrayList<>();
        programWrap.artWorksStill1200List = new ArrayList<>();
        programWrap.keyVisualList = new ArrayList<>();

        ArrayList<ArtWorks> resultList544AndList1200 = new ArrayList<>();

        for (ArtWorks artWork : artworksList) {
            String type = artWork.type;
            if ("KeyVisual".equals(type)) {
                programWrap.keyVisualList.add(artWork);
            }
        }

        for (ArtWorks artWork : artworksList) {
            if ("Still".equals(artWork.type)) {

                int width = artWork.width;
                if (544 == width) {
                    programWrap.artWorksStill544List.add(artWork);
                } else if (1200 == width) {
                    programWrap.artWorksStill1200List.add(artWork);
                } else if (2000 == width) {
                    //2000 wide stills are added to both lists
                    resultList544AndList1200.add(artWork);
                }
            }
        }

        //merge both lists into each other so each holds all 544 and 1200 stills
        for (ArtWorks artWork : programWrap.artWorksStill544List) {
            // After this loop the 1200 list also holds every 544 still. Membership is decided by
            // ArtWorks.equals, so equal entries are not added twice.
            if (!programWrap.artWorksStill1200List.contains(artWork)) {
                programWrap.artWorksStill1200List.add(artWork);
            }
        }

        // This second pass copies the original 1200-only stills back into the 544 list, so both
        // lists end up holding the same set.
        for (ArtWorks artWork : programWrap.artWorksStill1200List) {
            if (!programWrap.artWorksStill544List.contains(artWork)) {
                programWrap.artWorksStill544List.add(artWork);
            }
        }

        // For example, one 544 still A, one 1200 still B and one 2000 still C leave both lists
        // holding A, B and C before sorting.
        for (ArtWorks artWork : resultList544AndList1200) {
            if (!programWrap.artWorksStill544List.contains(artWork)) {
                programWrap.artWorksStill544List.add(artWork);
            }
            if (!programWrap.artWorksStill1200List.contains(artWork)) {
                programWrap.artWorksStill1200List.add(artWork);
            }
        }

        // Orders stills by the code extracted from the file URL, ignoring case. extractFileCode
        // returns null only for a null URL, so stills without a URL sort last.
        Collections.sort(programWrap.artWorksStill544List, new Comparator<ArtWorks>() {
            @Override
            public int compare(ArtWorks o1, ArtWorks o2) {
                String code1 = extractFileCode(o1.fileURL);
                String code2 = extractFileCode(o2.fileURL);
                if (code1 == null || code2 == null) {
                    return code1 == null ? (code2 == null ? 0 : 1) : -1;
                }
                return code1.compareToIgnoreCase(code2);
            }
        });

        Collections.sort(programWrap.artWorksStill1200List, new Comparator<ArtWorks>() {
            @Override
            public int compare(ArtWorks o1, ArtWorks o2) {
                String code1 = extractFileCode(o1.fileURL);
                String code2 = extractFileCode(o2.fileURL);
                if (code1 == null || code2 == null) {
                    return code1 == null ? (code2 == null ? 0 : 1) : -1;
                }
                return code1.compareToIgnoreCase(code2);
            }
        });
    }

    /**
     * Sorts the given list in place and returns the same instance, so the list must be mutable and
     * callers see it reordered. Null entries and empty URLs go to the end; the rest sort by URL
     * ignoring case.
     */
    public static List<ArtWorks> sortArtWorksByUrl(List<ArtWorks> artWorksList) {
        Collections.sort(artWorksList, new Comparator<ArtWorks>() {
            @Override
            public int compare(ArtWorks o1, ArtWorks o2) {
                boolean hasO1Url = o1 != null && !TextUtils.isEmpty(o1.fileURL);
                boolean hasO2Url = o2 != null && !TextUtils.isEmpty(o2.fileURL);
                if (!hasO1Url && !hasO2Url) {
                    return 0;
                } else if (!hasO1Url) {
                    return 1;
                } else if (!hasO2Url) {
                    return -1;
                }
                return o1.fileURL.compareToIgnoreCase(o2.fileURL);
            }
        });
        return artWorksList;
    }


    //returns the part of the file url between the last "-" and the last ".", or the url itself
    public static String extractFileCode(String fileUrl) {
        if (!TextUtils.isEmpty(fileUrl)) {
            //position of the last "-"
            int txtPos = fileUrl.lastIndexOf("-");
            //position of the file extension
            int imgPos = fileUrl.lastIndexOf(".");
            if (txtPos > 0 && imgPos > 0) {
                if (imgPos > txtPos + 1) {
                    //start right after the last "-"
                    ++txtPos;
                    fileUrl = fileUrl.substring(txtPos, imgPos);
                }
            }
        }

        return fileUrl;
    }

    //when true, medium uses the 272 poster and large the 544 poster; otherwise 544 and 1200
    public static boolean imageOrderReversed = false;

    /**
     * A null list leaves every poster field unchanged. The list is sorted in place, so the
     * caller's artwork list is reordered too. Only "Post" artworks with widths 272, 544, 1200 or
     * 2000 are used. keyVisualImageUrl is taken from keyVisualList, which only fillStillImages
     * rebuilds, so that method should run first.
     */
    public static void fillPostImageUrls(ProgramWrap programWrap, List<ArtWorks> artworksList) {
        String fileURL;
        if (artworksList == null) return;

        String mediumImageUrl = "";
        String imageUrl544 = "";
        String imageUrl1200 = "";
        String imageUrl2000 = "";

        //sorted by url, so the last poster of each width wins
        artworksList = sortArtWorksByUrl(artworksList);

        // After sorting, a later poster of the same width overwrites an earlier one. For example,
        // two 544 posters "x-a.jpg" and "x-b.jpg" leave "x-b.jpg".
        for (ArtWorks artWork : artworksList) {
            fileURL = artWork.fileURL;
            if ("Post".equals(artWork.type)) {
                switch (artWork.width) {
                    case 272:
                        mediumImageUrl = fileURL;
                        break;
                    case 544:
                        imageUrl544 = fileURL;
                        break;
                    case 1200:
                        imageUrl1200 = fileURL;
                        break;
                    case 2000:
                        imageUrl2000 = fileURL;
                        break;
                }
            }
        }

        //fallback for medium image when program does not have 272
        if (TextUtils.isEmpty(mediumImageUrl)) {
            if (!TextUtils.isEmpty(imageUrl544)) {
                mediumImageUrl = imageUrl544;
            } else if (!TextUtils.isEmpty(imageUrl1200)) {
                mediumImageUrl = imageUrl1200;
            } else if (!TextUtils.isEmpty(imageUrl2000)) {
                mediumImageUrl = imageUrl2000;
            }
        }

        // Fallbacks fill each empty slot from the others. Example: with only a 1200 poster,
        // medium, imageUrl544 and imageUrl1200 all end up with that URL. With no posters at all,
        // every slot stays "".
        if (TextUtils.isEmpty(imageUrl544)) {
            if (!TextUtils.isEmpty(mediumImageUrl)) {
                imageUrl544 = mediumImageUrl;
            } else if (!TextUtils.isEmpty(imageUrl1200)) {
                imageUrl544 = imageUrl1200;
            } else if (!TextUtils.isEmpty(imageUrl2000)) {
                imageUrl544 = imageUrl2000;
            }
        }
        // The 1200 slot looks larger first (2000), then smaller (544), so a 2000-only artwork list
        // fills it directly.
        if (TextUtils.isEmpty(imageUrl1200)) {
            if (!TextUtils.isEmpty(imageUrl2000)) {
                imageUrl1200 = imageUrl2000;
            } else if (!TextUtils.isEmpty(imageUrl544)) {
                imageUrl1200 = imageUrl544;
            } else if (TextUtils.isEmpty(imageUrl544)) {
                imageUrl1200 = mediumImageUrl;
            }
        }

        // Defaults for the reversed order: medium is the 272 slot and large is the 544 slot. When
        // the flag is false, both are shifted one size up to 544 and 1200. For example, with only
        // a 272 poster P and the flag false, imageUrl544 and imageUrl1200 both become P, so both
        // outputs are P.
        String smallImageUrl = mediumImageUrl;
        String headerImageUrl = imageUrl544;

        if (!imageOrderReversed) {
            smallImageUrl = imageUrl544;
            headerImageUrl = imageUrl1200;
        }

        programWrap.mediumImageUrl = smallImageUrl;
        programWrap.largeImageUrl = headerImageUrl;
        // This keeps the large URL from being empty whenever the medium one has a value.
        if (TextUtils.isEmpty(programWrap.largeImageUrl)) {
            programWrap.largeImageUrl = smallImageUrl;
        }

        //KeyVisual
        programWrap.keyVisualImageUrl = (programWrap.keyVisualList != null && programWrap.keyVisualList.size() > 0)
                ? programWrap.keyVisualList.get(0).fileURL : null;
    }

    /**
     * Returns false for a null list or a null tag. Matching is exact and case-sensitive, and null
     * entries in the list are skipped by TextUtils.equals.
     */
    public static boolean containsTag(List<String> tags, String tag) {
        if (tags != null && tag != null) {
            for (String inTag : tags) {
                if (TextUtils.equals(tag, inTag)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Unlike containsTag, this relies on List.contains, so the list's own equals-based lookup
     * decides the match.
     */
    public static boolean hasExclusiveTag(List<String> tags) {
        return tags != null && tags.contains("Exclusive");
    }

    /**
     * Chooses which Video text fields feed a Program: LOCALIZED takes the *Local fields and ENG
     * takes the *Eng fields. titleEng is always English either way.
     */
    public static enum LocalizedType {
        ENG,
        LOCALIZED;
    }


    /**
     * FROM VIDEO TO PROGRAM MODEL
     */
    @Deprecated
    public static ArrayList<Program> convertVideosToPrograms(List<Video> videoList) {
        // The language choice comes from the device's default locale at call time, so results
        // change if the locale changes.
        return convertVideosToPrograms(videoList, getLocalizedType(Locale.getDefault()));
    }

    /**
     * A null list gives an empty list, not null; each video becomes exactly one Program, kept in
     * input order.
     */
    public static ArrayList<Program> convertVideosToPrograms(List<Video> videoList, ProgramModelUtils.LocalizedType localizedType) {
        ArrayList<Program> programList = new ArrayList<>();
        if (videoList != null) {
            for (Video video : videoList) {
                com.zentevia.asiaplay.cloud.model2.Program program = convertVideoToProgram(video, localizedType);
                programList.add(program);
            }
        }
        return programList;
    }

    /**
     * video must be non-null. Fields that exist in both languages are picked by localizedType, and
     * the rest are copied as references, not deep-copied. The show and play windows both mirror
     * the publish window.
     */
    public static Program convertVideoToProgram(Video video, ProgramModelUtils.LocalizedType localizedType) {
        com.zentevia.asiaplay.cloud.model2.Program program = new com.zentevia.asiaplay.cloud.model2.Program();
        program.programType = "Video";
        if (localizedType == ProgramModelUtils.LocalizedType.LOCALIZED) {
            program.title = video.videoTitleLocal;
        } else {
            program.title = video.videoTitleEng;
        }
        program.titleEng = video.videoTitleEng;

        program.rating = video.rating;

        program.imdbURL = video.imdbURL;

        // Integer.parseInt throws for null or non-numeric input, and the catch keeps 0 in that
        // case. For example, "2015" gives 2015, and a missing year gives 0.
        program.imdbYear = 0;
        try {
            program.imdbYear = Integer.parseInt(video.imdbYear);
        } catch (Exception ex) {
        }

        if (localizedType == ProgramModelUtils.LocalizedType.LOCALIZED) {
            program.synopsis = video.synopsisLocal;
        } else {
            program.synopsis = video.synopsisEng;
        }

        if (localizedType == ProgramModelUtils.LocalizedType.LOCALIZED) {
            program.editorPickNote = video.editorPickLocal;
        } else {
            program.editorPickNote = video.editorPickEng;
        }

        program.famousPickNoteList = video.famousPickNoteList;
        program.famousPickList = video.famousPickList;

        program.releaseDate = video.releaseDate;
        program.exploitation = video.exploitation;
        program.publishedDate = video.publishedDate;
        program.unpublishedDate = video.unpublishedDate;
        program.showStartDate = video.publishedDate;
        program.showEndDate = video.unpublishedDate;
        program.playStartDate = video.publishedDate;
        program.playEndDate = video.unpublishedDate;

        program.status = video.status;
        program.countryCodeList = video.countryCodeList;
        if (localizedType == ProgramModelUtils.LocalizedType.LOCALIZED) {
            program.ratingMessage = video.ratingMessageLocal;
        } else {
            program.ratingMessage = video.ratingMessageEng;
        }

        program.scoreList = video.scoreList;
        program.artWorksList = video.artWorksList;
        program.genreList = video.genreList;
        program.audios = video.audios;
        // Float.parseFloat throws NullPointerException for null and NumberFormatException for bad
        // text; both are caught, leaving 0f.
        program.genericTvodPrice = 0f;
        try {
            program.genericTvodPrice = Float.parseFloat(video.genericTvodPrice);
        } catch (Exception ex) {
        }
        program.genericTvodCurrencyCode = video.genericTvodCurrencyCode;

        program.awards = video.awardList;

        program.trailerURL = video.videoURL;

        program.downloadable = video.downloadable;
        program.zenteviaVideoId = video.zenteviaVideoId;
        program.videoCode = video.videoCode;
        program.duration = (float) video.duration;

        program.videoId = video.videoId;

        // The "Exclusive" tag is added only when the exclusive list has entries; otherwise tags is
        // not assigned here.
        if (video.exclusiveVideoList != null && !video.exclusiveVideoList.isEmpty()) {
            program.tags = new ArrayList<>();
            program.tags.add("Exclusive");
        }

        // The list is new, but it holds the same CastAndCrew objects, which are changed in place.
        // Their role and person details are copied onto flat fields, so the Video's cast entries
        // see these values too.
        if (video.castAndCrewList != null) {
            List<CastAndCrew> castAndCrewList = new ArrayList<>();
            for (CastAndCrew inCastAndCrew : video.castAndCrewList) {
                castAndCrewList.add(inCastAndCrew);
                if (inCastAndCrew.role != null) {
                    inCastAndCrew.roleName = inCastAndCrew.role.roleName;
                    inCastAndCrew.roleId = inCastAndCrew.role.roleId;
                }
                if (inCastAndCrew.person != null) {
                    inCastAndCrew.actorName = inCastAndCrew.person.name;
                    inCastAndCrew.personId = inCastAndCrew.person.personId;
                    inCastAndCrew.photoURL = inCastAndCrew.person.photoURL;
                }
            }
            program.castAndCrewList = castAndCrewList;
        }

        return program;
    }

    /**
     * The element must be non-null. The episode takes priority over the video, and a null result
     * means neither exists. forceVideo is true, so the title, texts and images come from the
     * stored program itself, even for an episode, while the tags still follow its real type.
     */
    public static ProgramWrap buildContinueWatchWrap(UserContinueWatchListElement continueWatchListElement, String territory) {
        com.zentevia.asiaplay.cloud.model2.Program program = continueWatchListElement.episodeBO;
        if (program == null) {
            program = continueWatchListElement.videoBO;
        }
        if (program == null) {
            return null;
        }
        ProgramWrap programWrap = new ProgramWrap();
        programWrap.program = program;
        programWrap.programType = program.programType;
        programWrap.videoId = program.videoId;
        programWrap.seriesId = program.seriesId;
        programWrap.seasonId = program.seasonId;
        programWrap.episodeId = program.episodeId;

        // The progress fields are set before fillWrapFields, which does not touch them.
        programWrap.logDate = continueWatchListElement.logDate;
        programWrap.timeElapsed = continueWatchListElement.timeElapsed;
        programWrap.playFinished = continueWatchListElement.playFinished;

        fillWrapFields(programWrap, true);

        //TransactionHistory
        programWrap.purchasedOrderList = continueWatchListElement.purchasedOrders;

        //ContinueWatch
        com.zentevia.asiaplay.cloud.model2.Program videoBO = continueWatchListElement.videoBO;

        if (videoBO == null && continueWatchListElement.episodeBO == null) {
            programWrap.mContinueWatchDisplayName = getLocalizedTitle(programWrap.program, Locale.getDefault(), territory);
            return programWrap;
        }

        String videoId;

        // When both a video and an episode are present, the wrap shows the episode but the resume
        // record uses the video's videoId.
        if (videoBO != null) {
            videoId = videoBO.videoId;
        } else {
            videoId = continueWatchListElement.episodeBO.episodeId;
        }

        if (videoId != null) {
            programWrap.continueWatch = new ContinueWatch(videoId, continueWatchListElement.timeElapsed, continueWatchListElement.logDate);
        }
        //build displayname
        programWrap.mContinueWatchDisplayName = getDisplayName(programWrap, territory);
        return programWrap;
    }

    //Use DEFAULT LOCALE
    @Deprecated
    public static ProgramWrap createVideoWrap(Video video) {
        // Uses the locale in effect at call time, and never forces video wrapping.
        return createVideoWrapWithFlag(video, ProgramModelUtils.getLocalizedType(Locale.getDefault()), false);
    }

    public static ProgramWrap createLocalizedVideoWrap(Video video, LocalizedType localizedType) {
        return createVideoWrapWithFlag(video, localizedType, false);
    }

    /**
     * A null video gives null. Purchase and resume data are copied after fillWrapFields, so they
     * replace anything it set.
     */
    public static ProgramWrap createVideoWrapWithFlag(Video video, LocalizedType localizedType, boolean forceToWrapVideoAnyWay) {
        if (video == null)
            return null;
        com.zentevia.asiaplay.cloud.model2.Program program = convertVideoToProgram(video, localizedType);
        ProgramWrap programWrap = createProgramWrapWithFlag(program, forceToWrapVideoAnyWay);

        //TransactionHistory
        programWrap.purchasedOrderList = video.purchasedOrders;
        //ContinueWatch
        programWrap.continueWatch = video.continueWatch;

        return programWrap;
    }

    public static ProgramWrap createProgramWrap(com.zentevia.asiaplay.cloud.model2.Program program) {
        return createProgramWrapWithFlag(program, false);
    }

    /**
     * A null program gives null. forceToWrapVideoAnyWay is passed through as forceVideo, which
     * makes fillWrapFields read texts and images from this program instead of its series or
     * season.
     */
    public static ProgramWrap createProgramWrapWithFlag(com.zentevia.asiaplay.cloud.model2.Program program, boolean forceToWrapVideoAnyWay) {
        if (program == null)
            return null;
        ProgramWrap programWrap = new ProgramWrap();
        programWrap.program = program;
        programWrap.programType = program.programType;
        fillWrapFields(programWrap, forceToWrapVideoAnyWay);
        return programWrap;
    }

    /**
     * A null list gives null, not an empty list. A null element becomes a null entry, because
     * createProgramWrap returns null for it.
     */
    public static ArrayList<ProgramWrap> wrapPrograms(List<com.zentevia.asiaplay.cloud.model2.Program> programList) {
        if (programList != null) {
            ArrayList<ProgramWrap> programWrapList = new ArrayList<>(programList.size());
            for (com.zentevia.asiaplay.cloud.model2.Program program : programList) {
                ProgramWrap programWrap = createProgramWrap(program);
                programWrapList.add(programWrap);
            }
            return programWrapList;
        }
        return null;
    }

    /**
     * A null list gives null. Elements with neither an episode nor a video are skipped, so the
     * result can be shorter than the input.
     */
    public static List<ProgramWrap> buildContinueWatchWraps(List<UserContinueWatchListElement> continueWatchListElements, String territory) {
        if (continueWatchListElements == null) return null;
        List<ProgramWrap> continueWatchingList = new ArrayList<>(continueWatchListElements.size());
        for (UserContinueWatchListElement continueWatchListElement : continueWatchListElements) {
            //skip elements without an episode or video
            if (hasPlayableContent(continueWatchListElement)) {
                ProgramWrap programWrap = ProgramModelUtils.buildContinueWatchWrap(continueWatchListElement, territory);
                if (programWrap != null) {
                    continueWatchingList.add(programWrap);
                }
            }
        }
        return continueWatchingList;
    }

    /**
     * Uses the default-locale conversion. A null list gives null, and a null video gives a null
     * entry.
     */
    public static ArrayList<ProgramWrap> wrapVideoList(List<Video> videoList) {
        if (videoList != null) {
            ArrayList<ProgramWrap> programWrapList = new ArrayList<>(videoList.size());
            for (Video video : videoList) {
                ProgramWrap programWrap = createVideoWrap(video);
                programWrapList.add(programWrap);
            }
            return programWrapList;
        }
        return null;
    }

    /**
     * Same as wrapVideoList but with the language choice passed in, so the result does not depend
     * on the device locale.
     */
    public static ArrayList<ProgramWrap> wrapLocalizedVideoList(List<Video> videoList, LocalizedType localizedType) {
        if (videoList != null) {
            ArrayList<ProgramWrap> programWrapList = new ArrayList<>(videoList.size());
            for (Video video : videoList) {
                ProgramWrap programWrap = createLocalizedVideoWrap(video, localizedType);
                programWrapList.add(programWrap);
            }
            return programWrapList;
        }
        return null;
    }


    public static boolean hasPlayableContent(UserContinueWatchListElement userContinueWatchListElement) {
        return userContinueWatchListElement != null && (userContinueWatchListElement.episodeBO != null || userContinueWatchListElement.videoBO != null);
    }

    /**
     * Matching uses contains, not equals: "zh" gives LOCALIZED, "in" or "id" gives LOCALIZED, and
     * "en" gives ENG. This is territory-independent, unlike getLocalizedTitle.
     */
    public static LocalizedType getLocalizedType(Locale locale) {
        LocalizedType localizedType = LocalizedType.ENG;
        String languageCode = locale.getLanguage();
        if (languageCode.contains("zh")) {
            localizedType = LocalizedType.LOCALIZED;
        } else if (languageCode.contains("in") || languageCode.contains("id")) {
            localizedType = LocalizedType.LOCALIZED;
        }
        return localizedType;
    }

    /**
     * program must be non-null. Videos and seasons return their own list, episodes read their
     * season's list, and series or a missing season give null.
     */
    public static List<String> getAudios(Program program) {
        if (TextUtils.equals("Video", program.programType)) {
            return program.audios;
        } else if (TextUtils.equals("Season", program.programType)) {
            return program.audios;
        } else if (TextUtils.equals("Episode", program.programType)) {
            Program season = program.season;
            if (season != null)
                return season.audios;
        }
        return null;
    }

    /**
     * Same lookup as getAudios: video or season uses its own awards, an episode uses its season's,
     * and anything else gives null.
     */
    public static List<Award> getAwards(Program program) {
        if (TextUtils.equals("Video", program.programType)) {
            return program.awards;
        } else if (TextUtils.equals("Season", program.programType)) {
            return program.awards;
        } else if (TextUtils.equals("Episode", program.programType)) {
            Program season = program.season;
            if (season != null)
                return season.awards;
        }
        return null;
    }


    /**
     * Same lookup as getAudios, applied to country codes.
     */
    public static List<String> getCountryCodes(Program program) {
        if (TextUtils.equals("Video", program.programType)) {
            return program.countryCodeList;
        } else if (TextUtils.equals("Season", program.programType)) {
            return program.countryCodeList;
        } else if (TextUtils.equals("Episode", program.programType)) {
            Program season = program.season;
            if (season != null)
                return season.countryCodeList;
        }
        return null;
    }

    /**
     * A Video uses imdbYear alone, because releaseDate stays empty for it. Seasons and episodes
     * take the year of the parsed release date in the default time zone. A Series, an unknown type
     * or a missing date gives 0.
     */
    public static int getReleaseYear(Program program) {
        int year = 0;
        String releaseDate = "";
        if (TextUtils.equals("Video", program.programType)) {
            year = program.imdbYear;
        } else if (TextUtils.equals("Season", program.programType)) {
            releaseDate = program.releaseDate;
        } else if (TextUtils.equals("Episode", program.programType)) {
            Program season = program.season;
            if (season != null) {
                releaseDate = season.releaseDate;
            }
        }

        //fallback to the year of the release date
        if (year == 0 && !TextUtils.isEmpty(releaseDate)) {
            Calendar c = Calendar.getInstance();
            c.setTime(ParseDateUtils.parseDate(releaseDate));
            year = c.get(Calendar.YEAR);
        }
        return year;
    }

    /**
     * Videos and series use their own scores, while seasons and episodes read their series'
     * scores. The result is never null: it is an empty map when there is no list.
     */
    public static Map<String, String> getScores(Program program) {
        List<Score> scoreList = null;
        if (TextUtils.equals("Video", program.programType)) {
            scoreList = program.scoreList;
        } else if (TextUtils.equals("Series", program.programType)) {
            scoreList = program.scoreList;
        } else if (TextUtils.equals("Season", program.programType)) {
            Program series = program.series;
            if (series != null)
                scoreList = series.scoreList;
        } else if (TextUtils.equals("Episode", program.programType)) {
            Program series = program.series;
            if (series != null)
                scoreList = series.scoreList;
        }

        HashMap<String, String> scoresMap = new HashMap<>();
        if (scoreList != null) {
            return ProgramModelUtils.toScoreMap(scoreList);
        }
        return scoresMap;
    }

    /**
     * Only "imdb_rating" and "ASIAPLAY" are kept, and a later duplicate overwrites an earlier one.
     * A non-numeric score throws NumberFormatException out of this method, and null scores are
     * skipped.
     */
    public static Map<String, String> toScoreMap(List<Score> scoreList) {
        Map<String, String> scoreMap = new HashMap<>();
        if (scoreList == null)
            return scoreMap;

        for (Score score : scoreList) {
            String value = score.score;
            if (value != null) {
                float inScore = Float.parseFloat(value);
                if ("imdb_rating".equals(score.name)) {
                    // Locale.US symbols give a "." decimal point whatever the device locale, for
                    // example "7" gives "7.0" and "6.47" gives "6.5".
                    DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                    value = format.format(inScore);
                    scoreMap.put("imdb_rating", value);
                } else if ("ASIAPLAY".equals(score.name)) {
                    // The cast truncates toward zero, so "8.9" gives "8".
                    value = Integer.toString((int) inScore);
                    scoreMap.put("ASIAPLAY", value);
                }
            }
        }
        return scoreMap;
    }
}
