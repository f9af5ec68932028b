/*
 * Converts program, curation, article and tag data from the Program, Video and Gql model classes
 * into the app's Generic model classes, and answers small questions about those models such as
 * type, status, poster URL, tags and purchase validity. transferModelList is the entry point for
 * mixed lists: it picks a mapper by each element's runtime type. The mappers then share
 * sub-mappers such as toPostersModel, toCastAndCrewModel, toGenericTagInfoModel and toGenreModels.
 * The Program path gathers fields from a program's series or season relatives and derives status
 * and tags from date windows, while the Gql paths copy fields almost one to one. The class has no
 * fields, so calls share no state through it.
 */
package com.zentevia.asiaplay.cloud.modelutils;


import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.ArtWorks;
import com.zentevia.asiaplay.cloud.model.Award;
import com.zentevia.asiaplay.cloud.model.CastAndCrew;
import com.zentevia.asiaplay.cloud.model.ExclusiveInfo;
import com.zentevia.asiaplay.cloud.model.Person;
import com.zentevia.asiaplay.cloud.model.PurchasedOrder;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.FamousPickNote;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.model3.GqlArticle;
import com.zentevia.asiaplay.cloud.model3.GqlArticleRelated;
import com.zentevia.asiaplay.cloud.model3.GqlArticles;
import com.zentevia.asiaplay.cloud.model3.GqlAwards;
import com.zentevia.asiaplay.cloud.model3.GqlCastAndCrew;
import com.zentevia.asiaplay.cloud.model3.GqlCuration;
import com.zentevia.asiaplay.cloud.model3.GqlCurationAd;
import com.zentevia.asiaplay.cloud.model3.GqlCurationGenre;
import com.zentevia.asiaplay.cloud.model3.GqlCurationGenres;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.model3.GqlCurationTab;
import com.zentevia.asiaplay.cloud.model3.GqlFamousPick;
import com.zentevia.asiaplay.cloud.model3.GqlGenre;
import com.zentevia.asiaplay.cloud.model3.GqlMyListProgramSummary;
import com.zentevia.asiaplay.cloud.model3.GqlNameValuePair;
import com.zentevia.asiaplay.cloud.model3.GqlPerson;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.model3.GqlProgramSummary;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.model3.GqlTagInfo;
import com.zentevia.asiaplay.cloud.model3.GqlTagProperties;
import com.zentevia.asiaplay.cloud.model3.GqlTrailer;
import com.zentevia.asiaplay.cloud.model3.GqlVideoIntros;
import com.zentevia.asiaplay.cloud.model3.type.GqlProgramTag;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericArticleRelatedModel;
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel;
import com.zentevia.asiaplay.cloud.models.GenericCastAndCrewModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationAdModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.cloud.models.GenericEditorModel;
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.cloud.models.GenericGenreModel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.cloud.models.GenericPosterModel;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericScoreModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.GenericTagPropertiesModel;
import com.zentevia.asiaplay.cloud.models.GenericVideoFragmentModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCastAndCrewType;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericProgramTag;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.cloud.models.type.GenericTagType;
import com.zentevia.asiaplay.commonlib.time.SimpleDuration;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and no fields. Each mapper builds fresh model objects, but the Gql
 * mappers assign lists such as tags, audios, countryCodes and videoQualities by reference. The new
 * model and its source therefore share those list objects, and a change to one shows in the other.
 */
public final class GenericModelUtils {
    /**
     * Copies the photoUrl of each size slot into the matching URL field; an absent slot gives null
     * for that field only, so a caller can fall back to another size. gPosters itself must be
     * non-null, because it is dereferenced without a check.
     */
    public static GenericPostersModel toPostersModel(GqlPosters gPosters) {
        GenericPostersModel postersModel = new GenericPostersModel();
        postersModel.homeKeyVisualUrl = gPosters.homeKeyVisual != null ? gPosters.homeKeyVisual.photoUrl : null;
        postersModel.keyVisualUrl = gPosters.keyVisual != null ? gPosters.keyVisual.photoUrl : null;
        postersModel.extraLargeUrl = gPosters.extraLarge != null ? gPosters.extraLarge.photoUrl : null;
        postersModel.largeUrl = gPosters.large != null ? gPosters.large.photoUrl : null;
        postersModel.mediumUrl = gPosters.medium != null ? gPosters.medium.photoUrl : null;
        postersModel.smallUrl = gPosters.small != null ? gPosters.small.photoUrl : null;
        postersModel.thumbnailUrl = gPosters.thumbnail != null ? gPosters.thumbnail.photoUrl : null;
        postersModel.backgroundColor = gPosters.backgroundColor;
        return postersModel;
    }

    /**
     * Builds a model from a Program, taking each group of fields from the relative that holds it:
     * title and dates from the series, synopsis, rating, cast and artwork from the season.
     * isParent only changes the id and type. With isParent true, an episode that has a series
     * comes out as that series (id series.seriesId, type SERIES), a season with a series does the
     * same, and an episode with a season but no series comes out as that season.
     */
    public static GenericProgramModel programToModel(Program program, boolean isParent) {
        Program simpleProgram;
        GenericProgramModel model = new GenericProgramModel();

        // The order of the checks matters. isSeries is tested first, then isSeason, then
        // isEpisode, and anything left is treated as a movie keyed by videoId.
        if (ProgramModelUtils.isSeries(program)) {
            model.id = program.seriesId;
            model.type = GenericResourceType.SERIES.getType();
        } else if (ProgramModelUtils.isSeason(program)) {
            if (isParent && program.series != null) {
                model.id = program.series.seriesId;
                model.type = GenericResourceType.SERIES.getType();
            } else {
                model.id = program.seasonId;
                model.type = GenericResourceType.SEASON.getType();
            }
        } else if (ProgramModelUtils.isEpisode(program)) {
            if (isParent && program.series != null) {
                model.id = program.series.seriesId;
                model.type = GenericResourceType.SERIES.getType();
            } else if (isParent && program.season != null) {
                model.id = program.season.seasonId;
                model.type = GenericResourceType.SEASON.getType();
            } else {
                model.id = program.episodeId;
                model.type = GenericResourceType.EPISODE.getType();
            }
        } else {
            model.id = program.videoId;
            model.type = GenericResourceType.MOVIE.getType();
        }

        // Title source: a series uses itself, while a season or an episode uses its series when
        // one is attached and otherwise itself. A movie uses itself. simpleProgram is reassigned
        // several more times below, each time for a different group of fields.
        if (ProgramModelUtils.isSeries(program) || ProgramModelUtils.isSeason(program)) {
            if (ProgramModelUtils.isSeries(program)) {
                simpleProgram = program;
            } else {
                simpleProgram = program.series != null ? program.series : program;
            }
        } else if (ProgramModelUtils.isEpisode(program)) {
            simpleProgram = program.series != null ? program.series : program;
        } else {
            simpleProgram = program;
        }

        model.title = simpleProgram.title;
        model.titleEng = simpleProgram.titleEng;

        // TextUtils.isEmpty is true for both null and "". A missing or blank local title therefore
        // falls back to the English title, which may itself be null.
        if (TextUtils.isEmpty(model.title)) {
            model.title = model.titleEng;
        }

        // model.status starts as UNPUBLISHED. valueOf accepts only an exact constant name of
        // GenericResourceStatus, so a null status and any other name, such as one the backend
        // spells differently, both leave resourceStatus null. valueOf throws
        // IllegalArgumentException for an unknown name, and the catch turns that into null, so the
        // date rule below decides the status.
        model.status = GenericResourceStatus.UNPUBLISHED;
        GenericResourceStatus resourceStatus = GenericResourceStatus.UNPUBLISHED;
        try {
            resourceStatus = program.status != null ? GenericResourceStatus.valueOf(program.status) : null;
        } catch (Exception e) {
            resourceStatus = null;
        }

        // Unknown status: derive it from the play / publish window
        if (resourceStatus == null) {
            if (TextUtils.equals(program.status, "Put_On_Shelf")) {
                GenericResourceStatus status = GenericResourceStatus.INITIAL;
            }

            // isOnShelf starts true and each failed check clears it. Example: a publishedDate with
            // no play dates takes the start from publishedDate and the end from unpublishedDate;
            // with now between the two it stays true and the status becomes PUBLISHED. A missing
            // publishedDate makes the program unpublished even when play dates exist.
            boolean isOnShelf = true;
            long now = System.currentTimeMillis();

            if (!TextUtils.isEmpty(program.publishedDate)) {
                // A play date takes precedence over the matching publish date whenever it is
                // non-null. The test is for null, not for empty, so a non-null play date is used
                // even if it is blank.
                String startDateStr = program.playStartDate != null ? program.playStartDate : program.publishedDate;
                String endDateStr = program.playEndDate != null ? program.playEndDate : program.unpublishedDate;

                Date startDate = ParseDateUtils.parseDate(startDateStr);
                Date endDate = ParseDateUtils.parseDate(endDateStr);

                // A start date that fails to parse does not block the program. An end date that is
                // missing or fails to parse does block it, because endDate == null counts as
                // expired. The end-date check runs only while isOnShelf is still true.
                if (startDate != null && now < startDate.getTime()) {
                    isOnShelf = false;
                }

                if (isOnShelf && (endDate == null || now > endDate.getTime())) {
                    isOnShelf = false;
                }
            } else {
                isOnShelf = false;
            }

            if (isOnShelf) {
                resourceStatus = GenericResourceStatus.PUBLISHED;
            } else {
                resourceStatus = GenericResourceStatus.UNPUBLISHED;
            }
        }

        if (resourceStatus != null) {
            model.status = resourceStatus;
        }

        // Synopsis and rating come from the season. A season uses itself, a series uses its
        // attached season, and an episode uses its season or else itself. A series without a
        // season yields null here, and the guard below then leaves synopsis and both rating fields
        // unset.
        if (ProgramModelUtils.isSeason(program)) {
            simpleProgram = program;
        } else if (ProgramModelUtils.isSeries(program)) {
            simpleProgram = program.season;
        } else if (ProgramModelUtils.isEpisode(program)) {
            simpleProgram = program.season != null ? program.season : program;
        } else {
            simpleProgram = program;
        }

        if (simpleProgram != null) {
            model.synopsis = simpleProgram.synopsis;
            model.ratingType = simpleProgram.rating;
            model.ratingMessage = simpleProgram.ratingMessage;

            // When ratingMessage is null or "", the raw rating value is used as the message, so
            // ratingMessage and ratingType end up holding the same string.
            if (TextUtils.isEmpty(model.ratingMessage)) {
                model.ratingMessage = simpleProgram.rating;
            }
        }

        // A missing or unparseable score leaves score at its default, while the imdb model itself
        // is always created, unlike the Gql mappers, which leave imdb null when absent.
        String imdbScore = ProgramModelUtils.getScores(program).get("imdb_rating");

        model.imdb = new GenericScoreModel();

        if (!TextUtils.isEmpty(imdbScore)) {
            try {
                model.imdb.score = Double.parseDouble(imdbScore);
            } catch (Exception e) {
            }
        }

        // imdb year and url are copied even when no score was found. A model can therefore carry
        // an IMDb link with score left at its default, which getImdbRating shows as "".
        model.imdb.year = program.imdbYear;
        model.imdb.url = program.imdbURL;

        model.releaseYear = ProgramModelUtils.getReleaseYear(program);

        // Dates follow the same series-first choice as the title: a season or an episode uses its
        // series when attached, and a series or a movie uses itself.
        if (ProgramModelUtils.isSeries(program) || ProgramModelUtils.isSeason(program)) {
            if (ProgramModelUtils.isSeries(program)) {
                simpleProgram = program;
            } else {
                simpleProgram = program.series != null ? program.series : program;
            }
        } else if (ProgramModelUtils.isEpisode(program)) {
            simpleProgram = program.series != null ? program.series : program;
        } else {
            simpleProgram = program;
        }

        model.releaseDate = simpleProgram.releaseDate;
        model.publishedDate = simpleProgram.publishedDate;
        model.unpublishedDate = simpleProgram.unpublishedDate;
        model.audios = ProgramModelUtils.getAudios(program);

        // Only videos and episodes carry playback data. Episodes play by episodeCode and videos by
        // videoCode, while series and seasons leave downloadable, playVideoCode and playVideoId
        // unset, so isPlayable is false for them.
        if (ProgramModelUtils.isVideo(program)) {
            model.downloadable = program.downloadable;
            model.playVideoCode = program.videoCode;
            model.playVideoId = program.zenteviaVideoId;
        } else if (ProgramModelUtils.isEpisode(program)) {
            model.downloadable = program.downloadable;
            model.playVideoCode = program.episodeCode;
            model.playVideoId = program.zenteviaVideoId;
        }

        // playDuration holds seconds, as the Gql mappers fill it through SimpleDuration.seconds,
        // so duration is scaled by 60: a duration of 90 gives 5400. A zero or negative duration
        // leaves playDuration at its default.
        if (program.duration > 0) {
            model.playDuration = 60L * (long) program.duration;
        }

        model.countryCodes = ProgramModelUtils.getCountryCodes(program);

        // Directors and cast start as empty lists, so callers iterate without null checks.
        // toCastAndCrewModel, by contrast, leaves an absent group null. Producers and
        // screenwriters are never filled on this path.
        model.castAndCrew = new GenericCastAndCrewModel();
        model.castAndCrew.directors = new ArrayList<>();
        model.castAndCrew.cast = new ArrayList<>();

        // Series-type programs use other role ids than movies
        String directorRoleId = "7";
        String actorRoleId = "9";

        // Cast source: a season uses itself, and a series or an episode uses its season or else
        // itself. Only the movie branch switches the role ids to "3" and "5". simpleProgram is
        // never null after this choice.
        if (ProgramModelUtils.isSeries(program) || ProgramModelUtils.isSeason(program)) {
            if (ProgramModelUtils.isSeason(program)) {
                simpleProgram = program;
            } else {
                simpleProgram = program.season != null ? program.season : program;
            }
        } else if (ProgramModelUtils.isEpisode(program)) {
            simpleProgram = program.season != null ? program.season : program;
        } else {
            directorRoleId = "3";
            actorRoleId = "5";

            simpleProgram = program;
        }

        // Entries whose roleId matches neither directorRoleId nor actorRoleId are dropped.
        // TextUtils.equals accepts null, so an entry with a null roleId is skipped rather than
        // failing.
        List<CastAndCrew> castAndCrewList = simpleProgram.castAndCrewList;
        if (castAndCrewList != null) {
            for (CastAndCrew v1ActorModel : castAndCrewList) {
                GenericPersonModel v2ActorModel = new GenericPersonModel();

                if (TextUtils.equals(v1ActorModel.roleId, directorRoleId)) {
                    v2ActorModel.id = v1ActorModel.personId;
                    v2ActorModel.type = GenericCastAndCrewType.DIRECTOR.getType();
                    v2ActorModel.name = v1ActorModel.actorName;
                    v2ActorModel.photoUrl = v1ActorModel.photoURL;

                    model.castAndCrew.directors.add(v2ActorModel);
                } else if (TextUtils.equals(v1ActorModel.roleId, actorRoleId)) {
                    v2ActorModel.id = v1ActorModel.personId;
                    v2ActorModel.type = GenericCastAndCrewType.CAST.getType();
                    v2ActorModel.name = v1ActorModel.actorName;
                    v2ActorModel.photoUrl = v1ActorModel.photoURL;

                    model.castAndCrew.cast.add(v2ActorModel);
                }
            }
        }

        // Artwork comes from the same season-first relative as the cast, so a series shows its
        // attached season's posters when it has one.
        if (ProgramModelUtils.isSeries(program) || ProgramModelUtils.isSeason(program)) {
            if (ProgramModelUtils.isSeason(program)) {
                simpleProgram = program;
            } else {
                simpleProgram = program.season != null ? program.season : program;
            }
        } else if (ProgramModelUtils.isEpisode(program)) {
            simpleProgram = program.season != null ? program.season : program;
        } else {
            simpleProgram = program;
        }

        // posters is created even without artworks, so its slots are then all null rather than the
        // object being null. Three source images fill seven slots: the medium image fills medium,
        // small and thumbnail, the key visual fills both key-visual slots, and the large image
        // fills large and extra large.
        model.posters = new GenericPostersModel();

        List<ArtWorks> artWorksList = simpleProgram.artWorksList;
        if (artWorksList != null) {
            // ProgramWrap serves only as a holder for the image URLs that fillStillImages and
            // fillPostImageUrls pick out of the artwork list; nothing else of it is used.
            ProgramWrap payloadObj = new ProgramWrap();

            ProgramModelUtils.fillStillImages(payloadObj, artWorksList);
            ProgramModelUtils.fillPostImageUrls(payloadObj, artWorksList);

            model.posters.mediumUrl = payloadObj.mediumImageUrl;
            model.posters.smallUrl = payloadObj.mediumImageUrl;
            model.posters.thumbnailUrl = payloadObj.mediumImageUrl;

            model.posters.homeKeyVisualUrl = payloadObj.keyVisualImageUrl;
            model.posters.keyVisualUrl = payloadObj.keyVisualImageUrl;

            model.posters.largeUrl = payloadObj.largeImageUrl;
            model.posters.extraLargeUrl = payloadObj.largeImageUrl;
        }

        // Awards sharing a name and year are merged into one GenericAwardsModel, with one item per
        // source award. Example: two entries "Best Film"/"2020" with different itemName values
        // give a single award holding two items. The groups are added in HashMap iteration order,
        // not in input order.
        List<Award> awardList = ProgramModelUtils.getAwards(program);
        model.awards = new ArrayList<>();

        HashMap<String, List<Award>> awardKeyToAwardListMap = new HashMap<>();

        if (awardList != null) {
            for (Award v1AwardModel : awardList) {
                // String concatenation turns a null name or year into the text "null", so such
                // awards still group together under a key like "null_2020" instead of failing.
                String key = v1AwardModel.awardName + "_" + v1AwardModel.awardYear;

                if (!awardKeyToAwardListMap.containsKey(key)) {
                    awardKeyToAwardListMap.put(key, new ArrayList<>());
                }

                awardKeyToAwardListMap.get(key).add(v1AwardModel);
            }
        }

        for (Map.Entry<String, List<Award>> entry : awardKeyToAwardListMap.entrySet()) {
            GenericAwardsModel awardsModel = new GenericAwardsModel();
            // A group's id, name and year come from its first award. A year that Integer.parseInt
            // rejects, such as null or "", leaves year at its default while the items are still
            // added.
            awardsModel.id = entry.getValue().get(0).awardId;
            awardsModel.name = entry.getValue().get(0).awardName;

            try {
                awardsModel.year = Integer.parseInt(entry.getValue().get(0).awardYear);
            } catch (Exception e) {
            }

            awardsModel.items = new ArrayList<>();

            for (Award v1AwardModel : entry.getValue()) {
                GenericAwardsModel.GenericAwardItem awardItem = new GenericAwardsModel.GenericAwardItem();
                awardItem.id = v1AwardModel.awardId;
                awardItem.name = v1AwardModel.itemName;
                awardItem.persons = new ArrayList<>();

                // Each award's person list must be non-null, because it is iterated without a
                // check. A person's name falls back to actorName when name is null or "".
                for (Person person : v1AwardModel.person) {
                    GenericPersonModel personModel = new GenericPersonModel();
                    personModel.id = person.personId;
                    personModel.name = person.name;

                    if (TextUtils.isEmpty(personModel.name)) {
                        personModel.name = person.actorName;
                    }

                    personModel.photoUrl = person.photoURL;
                    awardItem.persons.add(personModel);
                }

                awardsModel.items.add(awardItem);
            }

            model.awards.add(awardsModel);
        }

        // Known backend tag strings are translated into GqlProgramTag values; any other string is
        // dropped. A tag repeated in the input is added again, so model.tags can hold duplicates.
        model.tags = new ArrayList<>();
        List<String> tags = program.tags;

        if (tags != null) {
            for (String tag : tags) {
                if (TextUtils.equals(tag, "Exclusive")) {
                    model.tags.add(GqlProgramTag.EXCLUSIVE.getTag());
                } else {
                    if (TextUtils.equals(tag, "New_Release")) {
                        model.tags.add(GqlProgramTag.NEW_RELEASE.getTag());
                    } else {
                        if (TextUtils.equals(tag, "New_Series")) {
                            model.tags.add(GqlProgramTag.NEW_SERIES.getTag());
                        } else {
                            if (TextUtils.equals(tag, "New_Season")) {
                                model.tags.add(GqlProgramTag.NEW_SEASON.getTag());
                            } else {
                                if (TextUtils.equals(tag, "New_Episode")) {
                                    model.tags.add(GqlProgramTag.NEW_EPISODE.getTag());
                                } else if (TextUtils.equals(tag, "FREE")) {
                                    model.tags.add(GqlProgramTag.FREE.getTag());
                                }
                            }
                        }
                    }
                }
            }
        }

        // The date tag is appended after the translated tags. getProgramTag reads only
        // publishedDate and unpublishedDate, not the play dates used for the status above, so the
        // tag and the status can disagree.
        GenericProgramTag programTag = getProgramTag(program, System.currentTimeMillis());
        if (programTag != null) {
            model.tags.add(programTag.getTag());
        }

        // totalChildren is the season count of the series, for a series and also for a season or
        // an episode that has a series; without a series it is 0. A movie leaves totalChildren and
        // highlightMessage at their defaults.
        if (ProgramModelUtils.isSeries(program)) {
            model.totalChildren = program.totalSeasons;
            model.highlightMessage = program.highlightMessage;

        } else {
            if (ProgramModelUtils.isSeason(program)) {
                model.totalChildren = program.series != null ? program.series.totalSeasons : 0;
                model.highlightMessage = program.series != null
                    ? program.series.highlightMessage
                    : program.highlightMessage;

            } else if (ProgramModelUtils.isEpisode(program)) {
                model.totalChildren = program.series != null ? program.series.totalSeasons : 0;
                model.highlightMessage = program.series != null
                    ? program.series.highlightMessage
                    : program.highlightMessage;

            }
        }

        // The editor pick note follows the season: a series and an episode use their attached
        // season's note when present, and every other program uses its own.
        if (ProgramModelUtils.isSeries(program)) {
            model.editorPickNote = program.season != null
                ? program.season.editorPickNote
                : program.editorPickNote;

        } else {
            if (ProgramModelUtils.isEpisode(program)) {
                model.editorPickNote = program.season != null
                    ? program.season.editorPickNote
                    : program.editorPickNote;
            } else {
                model.editorPickNote = program.editorPickNote;
            }
        }

        // This path never has published or unpublished notes. famousPick always exists with a list
        // of notes, possibly empty, and null note entries are skipped.
        model.publishedNote = null;
        model.unpublishedNote = null;
        model.famousPick = new GenericFamousPickModel();
        model.famousPick.pickNotes = new ArrayList<>();

        List<FamousPickNote> notes = program.famousPickNoteList;
        if (notes != null) {
            for (FamousPickNote v1ModelNote : notes) {
                if (v1ModelNote != null) {
                    GenericFamousPickModel.GenericFamousPickNote v2ModelNote = new GenericFamousPickModel.GenericFamousPickNote();
                    v2ModelNote.description = v1ModelNote.famousPickDescription;
                    v2ModelNote.title = v1ModelNote.famousPickName;
                    v2ModelNote.note = v1ModelNote.famousPickNote;
                    model.famousPick.pickNotes.add(v2ModelNote);
                }
            }
        }

        return model;
    }

    /**
     * Copies a my-list summary field by field. Nested blocks such as title, rating, IMDb score,
     * player info, cast, posters and tag info are mapped only when present, so an absent block
     * leaves its fields null. No awards, trailers, children or famous pick are produced. summary
     * must be non-null.
     */
    public static GenericProgramModel convertToGenericProgramModel(GqlMyListProgramSummary summary) {
        GenericProgramModel model = new GenericProgramModel();
        model.id = summary.id;
        model.type = summary.type;
        model.orientation = summary.orientation;

        if (summary.title != null) {
            model.title = summary.title.local;
            model.titleEng = summary.title.eng;
            model.titleShort = summary.title.shortTitle;
            model.titleType = summary.title.type;
            model.titlePlaying = summary.title.playing;
        }

        model.text = summary.text;
        model.synopsis = summary.synopsis;

        if (summary.rating != null) {
            model.ratingType = summary.rating.type;
            model.ratingMessage = summary.rating.message;
        }

        if (summary.scores != null && summary.scores.imdb != null) {
            model.imdb = new GenericScoreModel();
            model.imdb.score = summary.scores.imdb.score;
            model.imdb.url = summary.scores.imdb.url;
            model.imdb.year = summary.scores.imdb.year;
        }

        model.releaseYear = summary.releaseYear;
        model.releaseDate = summary.releaseDate;
        model.publishedDate = summary.publishedDate;
        model.unpublishedDate = summary.unpublishedDate;

        if (summary.playerInfo != null) {
            model.audios = summary.playerInfo.audios;
            model.downloadable = summary.playerInfo.downloadable;
            // Any exception while parsing the duration text leaves playDuration at its default,
            // while the other player fields below are still copied.
            try {
                model.playDuration = SimpleDuration.parse(summary.playerInfo.duration).seconds;
            } catch (Exception e) {
            }

            model.playVideoCode = summary.playerInfo.videoCode;
            model.playVideoId = summary.playerInfo.videoId;
            model.videoQualities = summary.playerInfo.videoQualities;
        }

        model.countryCodes = summary.countryCodes;

        if (summary.castAndCrew != null) {
            model.castAndCrew = toCastAndCrewModel(summary.castAndCrew);
        }

        if (summary.posters != null) {
            model.posters = toPostersModel(summary.posters);
        }

        model.trailerVideoUrl = summary.trailerVideoUrl;
        model.tags = summary.tags;

        if (summary.tagInfo != null) {
            model.tagInfo = toGenericTagInfoModel(summary.tagInfo);
        }

        if (summary.status != null) {
            // The status is converted by enum constant name without a catch, so a name that
            // GenericResourceStatus lacks throws IllegalArgumentException out of this method. A
            // null status leaves the model's default.
            model.status = GenericResourceStatus.valueOf(summary.status.name());
        }

        if (summary.genres != null) {
            model.genres = toGenreModels(summary.genres);
        }

        model.seo = summary.seo;
        model.userProperties = summary.userProperties;
        model.dataSourceType = summary.dataSourceType;
        model.highlightMessage = summary.highlightMessage;
        model.editorPickNote = summary.editorPickNote;
        model.totalChildren = summary.totalChildren;
        model.publishedNote = summary.publishedNote;
        model.unpublishedNote = summary.unpublishedNote;

        return model;
    }

    /**
     * Maps a single Gql program without expanding its children, as toGenericProgramModel with
     * isParent false.
     */
    public static GenericProgramModel toGenericProgramModel(GqlProgram gqlProgram) {
        return toGenericProgramModel(gqlProgram, false);
    }

    /**
     * Maps a Gql program and, when isParent is true, its whole child tree. Each child is mapped
     * with isParent true again, so a series yields seasons that hold their episodes. A selected
     * child is mapped whatever isParent is. Recommendations, articles and trailers are mapped at
     * one level each, through their own mappers.
     */
    public static GenericProgramModel toGenericProgramModel(GqlProgram gqlProgram, boolean isParent) {
        GenericProgramModel model = new GenericProgramModel();
        model.id = gqlProgram.id;
        model.type = gqlProgram.type;

        GenericResourceStatus status = GenericResourceStatus.UNPUBLISHED;

        GenericResourceStatus resourceStatus = status;
        // On this path a missing status counts as PUBLISHED, unlike programToModel, which derives
        // it from dates. A Gql status name that GenericResourceStatus lacks falls back to
        // UNPUBLISHED.
        if (gqlProgram.status == null) {
            resourceStatus = GenericResourceStatus.PUBLISHED;

        } else {
            try {
                resourceStatus = GenericResourceStatus.valueOf(gqlProgram.status.name());
            } catch (Exception e) {
                resourceStatus = status;
            }
        }

        if (resourceStatus != null) {
            model.status = resourceStatus;
        }

        if (gqlProgram.title != null) {
            model.title = gqlProgram.title.local;
            model.titleEng = gqlProgram.title.eng;
            model.titleShort = gqlProgram.title.shortTitle;
            model.titleType = gqlProgram.title.type;
            model.titlePlaying = gqlProgram.title.playing;
        }

        // text is copied only when non-null, so a model default is kept for programs without text.
        if (gqlProgram.text != null) {
            model.text = gqlProgram.text;
        }

        model.synopsis = gqlProgram.synopsis;

        if (gqlProgram.rating != null) {
            model.ratingType = gqlProgram.rating.type;
            model.ratingMessage = gqlProgram.rating.message;
        }

        if (gqlProgram.scores != null && gqlProgram.scores.imdb != null) {
            model.imdb = new GenericScoreModel();
            model.imdb.score = gqlProgram.scores.imdb.score;
            model.imdb.url = gqlProgram.scores.imdb.url;
            model.imdb.year = gqlProgram.scores.imdb.year;
        }

        model.releaseYear = gqlProgram.releaseYear;
        model.releaseDate = gqlProgram.releaseDate;
        model.publishedDate = gqlProgram.publishedDate;
        model.unpublishedDate = gqlProgram.unpublishedDate;

        if (gqlProgram.playerInfo != null) {
            model.audios = gqlProgram.playerInfo.audios;
            model.downloadable = gqlProgram.playerInfo.downloadable;
            try {
                model.playDuration = SimpleDuration.parse(gqlProgram.playerInfo.duration).seconds;
            } catch (Exception e) {
            }

            model.playVideoCode = gqlProgram.playerInfo.videoCode;
            model.playVideoId = gqlProgram.playerInfo.videoId;
            model.videoQualities = gqlProgram.playerInfo.videoQualities;
        }

        model.countryCodes = gqlProgram.countryCodes;

        if (gqlProgram.castAndCrew != null) {
            model.castAndCrew = toCastAndCrewModel(gqlProgram.castAndCrew);
        }

        if (gqlProgram.posters != null) {
            model.posters = toPostersModel(gqlProgram.posters);
        }

        // Unlike the Program path, awards are kept in input order and are not grouped by name and
        // year. Null awards, items and persons are skipped, and every award person is typed CAST
        // whatever role they had.
        List<GqlAwards> awards = gqlProgram.awards;
        if (awards != null) {
            ArrayList<GenericAwardsModel> awardModels = new ArrayList<>();
            for (GqlAwards gawards : awards) {
                if (gawards != null) {
                    GenericAwardsModel awardsModel = new GenericAwardsModel();

                    awardsModel.id = gawards.id;
                    awardsModel.name = gawards.name;
                    awardsModel.year = gawards.year;

                    if (gawards.items != null) {
                        ArrayList<GenericAwardsModel.GenericAwardItem> itemArrayList = new ArrayList<>();

                        for (GqlAwards.AwardItem gAwardItem : gawards.items) {
                            if (gAwardItem != null) {
                                GenericAwardsModel.GenericAwardItem awardItem = new GenericAwardsModel.GenericAwardItem();

                                awardItem.id = gAwardItem.id;
                                awardItem.name = gAwardItem.name;

                                if (gAwardItem.persons != null) {
                                    ArrayList<GenericPersonModel> persons = new ArrayList<>();

                                    for (GqlPerson person : gAwardItem.persons) {
                                        if (person != null) {
                                            persons.add(toPersonModel(person, GenericCastAndCrewType.CAST));
                                        }
                                    }

                                    awardItem.persons = persons;
                                }

                                itemArrayList.add(awardItem);
                            }
                        }

                        awardsModel.items = itemArrayList;
                    }

                    awardModels.add(awardsModel);
                }
            }
            model.awards = awardModels;
        }

        // Null genres are skipped. toGenreModel recurses into each genre's children, so nested
        // genre trees are kept.
        if (gqlProgram.genres != null) {
            ArrayList<GenericGenreModel> myGenres = new ArrayList<>();
            for (GqlGenre genre : gqlProgram.genres) {
                if (genre != null) {
                    myGenres.add(toGenreModel(genre));
                }
            }
            model.genres = myGenres;
        }

        // Null trailers are skipped. Each one becomes a GenericMaterialModel with its own video
        // URL and posters.
        if (gqlProgram.trailers != null) {
            ArrayList<GenericMaterialModel> myTrailers = new ArrayList<>();
            for (GqlTrailer gqlTrailer : gqlProgram.trailers) {
                if (gqlTrailer != null) {
                    myTrailers.add(transferTrailerModel(gqlTrailer));
                }
            }

            model.trailers = myTrailers;
        }

        model.trailerVideoUrl = gqlProgram.trailerVideoUrl;
        model.tags = gqlProgram.tags;

        if (gqlProgram.tagInfo != null) {
            model.tagInfo = toGenericTagInfoModel(gqlProgram.tagInfo);
        }

        model.highlightMessage = gqlProgram.highlightMessage;
        model.editorPickNote = gqlProgram.editorPickNote;
        model.publishedNote = gqlProgram.publishedNote;
        model.unpublishedNote = gqlProgram.unpublishedNote;

        // The famous pick is mapped only when present, so model.famousPick stays null here. The
        // Program mappers, by contrast, always create one.
        if (gqlProgram.famousPick != null) {
            GenericFamousPickModel famousPickModel = new GenericFamousPickModel();
            famousPickModel.id = gqlProgram.famousPick.id;

            if (gqlProgram.famousPick.title != null) {
                famousPickModel.title = gqlProgram.famousPick.title.local;
                famousPickModel.titleEng = gqlProgram.famousPick.title.eng;
            }

            famousPickModel.description = gqlProgram.famousPick.description;
            famousPickModel.type = gqlProgram.famousPick.type;

            if (gqlProgram.famousPick.pickNotes != null) {
                ArrayList<GenericFamousPickModel.GenericFamousPickNote> pickNotes = new ArrayList<>();
                for (GqlFamousPick.FamousPickNote gqlPickNote : gqlProgram.famousPick.pickNotes) {
                    if (gqlPickNote != null) {
                        GenericFamousPickModel.GenericFamousPickNote famousPickNote = new GenericFamousPickModel.GenericFamousPickNote();

                        famousPickNote.id = gqlPickNote.id;
                        if (gqlPickNote.title != null) {
                            famousPickNote.title = gqlPickNote.title.local;
                            famousPickNote.titleEng = gqlPickNote.title.eng;
                        }

                        famousPickNote.description = gqlPickNote.description;
                        famousPickNote.type = gqlPickNote.type;
                        famousPickNote.note = gqlPickNote.note;

                        pickNotes.add(famousPickNote);
                    }
                }
                famousPickModel.pickNotes = pickNotes;
            }
            model.famousPick = famousPickModel;
        }

        // Each fragment (intro, beginning, recap, credits) is set only when that part exists, so a
        // player can test each for null on its own.
        if (gqlProgram.videoIntros != null) {
            if (gqlProgram.videoIntros.intro != null) {
                model.intro = toVideoFragmentModel(gqlProgram.videoIntros.intro);
            }

            if (gqlProgram.videoIntros.beginning != null) {
                model.beginning = toVideoFragmentModel(gqlProgram.videoIntros.beginning);
            }

            if (gqlProgram.videoIntros.recap != null) {
                model.recap = toVideoFragmentModel(gqlProgram.videoIntros.recap);
            }

            if (gqlProgram.videoIntros.credits != null) {
                model.credits = toVideoFragmentModel(gqlProgram.videoIntros.credits);
            }
        }

        List<GqlArticle> articles = gqlProgram.articles;
        if (articles != null) {
            ArrayList<GenericArticleModel> articleModels = new ArrayList<>();
            for (GqlArticle gArticle : articles) {
                if (gArticle != null) {
                    articleModels.add(toArticleModel(gArticle));
                }
            }
            model.articles = articleModels;
        }

        // Recommendations go through programSummaryToModel, which never expands children, so the
        // recursion stops at this level.
        List<GqlProgramSummary> castAndCrewRecommendations = gqlProgram.castAndCrewRecommendations;
        if (castAndCrewRecommendations != null) {
            ArrayList<GenericProgramModel> castAndCrewRecommendationModels = new ArrayList<>();
            for (GqlProgramSummary cc : castAndCrewRecommendations) {
                if (cc != null) {
                    castAndCrewRecommendationModels.add(programSummaryToModel(cc));
                }
            }

            model.castAndCrewRecommendations = castAndCrewRecommendationModels;
        }

        List<GqlProgramSummary> genreRecommendations = gqlProgram.genreRecommendations;
        if (genreRecommendations != null) {
            ArrayList<GenericProgramModel> genreRecommendationModels = new ArrayList<>();
            for (GqlProgramSummary programModel : genreRecommendations) {
                if (programModel != null) {
                    genreRecommendationModels.add(programSummaryToModel(programModel));
                }
            }

            model.genreRecommendations = genreRecommendationModels;
        }

        // Each child is mapped with isParent true and stamped with its parent's id, type and
        // sequence number. The parent's totalChildren becomes the child's totalSiblings: a season
        // with totalChildren 10 gives each of its episodes totalSiblings 10. Null children are
        // skipped.
        if (isParent) {
            List<GqlProgram> children = gqlProgram.children;
            if (children != null) {
                ArrayList<GenericProgramModel> models = new ArrayList<>();
                for (GqlProgram child : children) {
                    if (child != null) {
                        // Passing true keeps the recursion going, so grandchildren such as
                        // episodes under seasons under a series are present. mapById relies on
                        // this two-level shape.
                        GenericProgramModel childModel = toGenericProgramModel(child, true);
                        childModel.parentId = gqlProgram.id;
                        childModel.parentType = gqlProgram.type;
                        childModel.totalSiblings = gqlProgram.totalChildren;
                        childModel.parentSequenceNumber = gqlProgram.sequenceNumber;
                        models.add(childModel);

                    }
                }
                model.children = models;
            }
        }

        model.totalChildren = gqlProgram.totalChildren;
        model.sequenceNumber = gqlProgram.sequenceNumber;

        // The selected child needs a non-empty id. It is stamped with parent data just like the
        // children, and its id, type and sequence number are also copied onto the parent, so
        // callers can read them without touching selectedChild.
        if (gqlProgram.selected != null &&
            !TextUtils.isEmpty(gqlProgram.selected.id)) {
            GenericProgramModel selectedModel = toGenericProgramModel(gqlProgram.selected, true);
            selectedModel.parentId = gqlProgram.id;
            selectedModel.parentType = gqlProgram.type;
            selectedModel.totalSiblings = gqlProgram.totalChildren;
            selectedModel.parentSequenceNumber = gqlProgram.sequenceNumber;
            model.selectedChild = selectedModel;

            model.selectedChildId = selectedModel.id;
            model.selectedChildType = selectedModel.type;
            model.selectedChildSequenceNumber = selectedModel.sequenceNumber;
        }

        model.orientation = gqlProgram.orientation;

        if (gqlProgram.portraitPosters != null) {
            model.portraitPosters = toPostersModel(gqlProgram.portraitPosters);
        }

        if (gqlProgram.channelPosters != null) {
            model.channelPosters = toPostersModel(gqlProgram.channelPosters);
        }

        return model;
    }

    /**
     * Maps a summary, which has the list-level fields of a program: no awards, trailers, famous
     * pick, intros or children. It adds the ad CTA info and title images, which
     * toGenericProgramModel does not set. gqlProgramSummary must be non-null.
     */
    public static GenericProgramModel programSummaryToModel(GqlProgramSummary gqlProgramSummary) {
        GenericProgramModel model = new GenericProgramModel();
        model.id = gqlProgramSummary.id;
        model.type = gqlProgramSummary.type;

        if (gqlProgramSummary.title != null) {
            model.title = gqlProgramSummary.title.local;
            model.titleEng = gqlProgramSummary.title.eng;
            model.titleShort = gqlProgramSummary.title.shortTitle;
            model.titleType = gqlProgramSummary.title.type;
            model.titlePlaying = gqlProgramSummary.title.playing;
        }

        model.text = gqlProgramSummary.text;
        model.synopsis = gqlProgramSummary.synopsis;

        if (gqlProgramSummary.rating != null) {
            model.ratingType = gqlProgramSummary.rating.type;
            model.ratingMessage = gqlProgramSummary.rating.message;
        }

        if (gqlProgramSummary.scores != null && gqlProgramSummary.scores.imdb != null) {
            model.imdb = new GenericScoreModel();
            model.imdb.score = gqlProgramSummary.scores.imdb.score;
            model.imdb.url = gqlProgramSummary.scores.imdb.url;
            model.imdb.year = gqlProgramSummary.scores.imdb.year;
        }

        model.releaseYear = gqlProgramSummary.releaseYear;
        model.releaseDate = gqlProgramSummary.releaseDate;
        model.publishedDate = gqlProgramSummary.publishedDate;
        model.unpublishedDate = gqlProgramSummary.unpublishedDate;

        if (gqlProgramSummary.playerInfo != null) {
            model.audios = gqlProgramSummary.playerInfo.audios;
            model.downloadable = gqlProgramSummary.playerInfo.downloadable;
            try {
                model.playDuration = SimpleDuration.parse(gqlProgramSummary.playerInfo.duration).seconds;
            } catch (Exception e) {
            }

            model.playVideoCode = gqlProgramSummary.playerInfo.videoCode;
            model.playVideoId = gqlProgramSummary.playerInfo.videoId;
            model.videoQualities = gqlProgramSummary.playerInfo.videoQualities;
        }

        model.countryCodes = gqlProgramSummary.countryCodes;

        if (gqlProgramSummary.castAndCrew != null) {
            model.castAndCrew = toCastAndCrewModel(gqlProgramSummary.castAndCrew);
        }

        if (gqlProgramSummary.posters != null) {
            model.posters = toPostersModel(gqlProgramSummary.posters);
        }

        model.trailerVideoUrl = gqlProgramSummary.trailerVideoUrl;
        model.tags = gqlProgramSummary.tags;

        if (gqlProgramSummary.tagInfo != null) {
            model.tagInfo = toGenericTagInfoModel(gqlProgramSummary.tagInfo);
        }

        if (gqlProgramSummary.status != null) {
            // As in convertToGenericProgramModel, a status name that GenericResourceStatus lacks
            // throws IllegalArgumentException, since this valueOf call is not caught.
            model.status = GenericResourceStatus.valueOf(gqlProgramSummary.status.name());
        }

        if (gqlProgramSummary.genres != null) {
            // The genres are copied into a new ArrayList before toGenreModels maps them. A null
            // genre entry in that list is skipped.
            ArrayList<GqlGenre> genres = new ArrayList<>(gqlProgramSummary.genres);
            model.genres = toGenreModels(genres);
        }

        model.seo = gqlProgramSummary.seo;
        model.dataSourceType = gqlProgramSummary.dataSourceType;
        model.highlightMessage = gqlProgramSummary.highlightMessage;
        model.editorPickNote = gqlProgramSummary.editorPickNote;
        model.totalChildren = gqlProgramSummary.totalChildren;
        model.publishedNote = gqlProgramSummary.publishedNote;
        model.unpublishedNote = gqlProgramSummary.unpublishedNote;
        model.adCtaInfo = gqlProgramSummary.adCtaInfo;
        model.titleImage = gqlProgramSummary.titleImages;
        model.orientation = gqlProgramSummary.orientation;

        if (gqlProgramSummary.portraitPosters != null) {
            model.portraitPosters = toPostersModel(gqlProgramSummary.portraitPosters);
        }

        if (gqlProgramSummary.channelPosters != null) {
            model.channelPosters = toPostersModel(gqlProgramSummary.channelPosters);
        }

        return model;
    }

    /**
     * Each of the seven tag slots is mapped only when its list is present, so an absent slot stays
     * null in the model. The entries within a slot are not null-checked: toGenericModel
     * dereferences each one, so a null entry throws. gqlTagInfo must be non-null.
     */
    public static GenericTagInfoModel toGenericTagInfoModel(GqlTagInfo gqlTagInfo) {
        GenericTagInfoModel model = new GenericTagInfoModel();

        if (gqlTagInfo.getTopLeft() != null) {
            ArrayList<GenericTagPropertiesModel> topLeft = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getTopLeft()) {
                topLeft.add(toGenericModel(gqlTagProperties));
            }

            model.setTopLeft(topLeft);
        }

        if (gqlTagInfo.getTopRight() != null) {
            ArrayList<GenericTagPropertiesModel> topRight = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getTopRight()) {
                topRight.add(toGenericModel(gqlTagProperties));
            }

            model.setTopRight(topRight);
        }

        if (gqlTagInfo.getBottomLeft() != null) {
            ArrayList<GenericTagPropertiesModel> bottomLeft = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getBottomLeft()) {
                bottomLeft.add(toGenericModel(gqlTagProperties));
            }

            model.setBottomLeft(bottomLeft);
        }

        if (gqlTagInfo.getBottomRight() != null) {
            ArrayList<GenericTagPropertiesModel> bottomRight = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getBottomRight()) {
                bottomRight.add(toGenericModel(gqlTagProperties));
            }

            model.setBottomRight(bottomRight);
        }

        if (gqlTagInfo.getHotPicks() != null) {
            ArrayList<GenericTagPropertiesModel> hotPicks = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getHotPicks()) {
                hotPicks.add(toGenericModel(gqlTagProperties));
            }

            model.setHotPicks(hotPicks);
        }

        if (gqlTagInfo.getItemPage() != null) {
            ArrayList<GenericTagPropertiesModel> itemPage = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getItemPage()) {
                itemPage.add(toGenericModel(gqlTagProperties));
            }

            model.setItemPage(itemPage);
        }

        if (gqlTagInfo.getInformation() != null) {
            ArrayList<GenericTagPropertiesModel> information = new ArrayList<>();

            for (GqlTagProperties gqlTagProperties : gqlTagInfo.getInformation()) {
                information.add(toGenericModel(gqlTagProperties));
            }

            model.setInformation(information);
        }

        return model;
    }

    /**
     * Type and style type are converted by enum constant name. A name missing from the target enum
     * throws inside the try and leaves that field unset; only the style-type failure is printed.
     * Text and image styles are copied value by value into fresh objects, so the model does not
     * share them with the source.
     */
    public static GenericTagPropertiesModel toGenericModel(GqlTagProperties gqlTagProperties) {
        GenericTagPropertiesModel model = new GenericTagPropertiesModel();

        try {
            if (gqlTagProperties.getType() != null) {
                model.setType(GenericTagType.valueOf(gqlTagProperties.getType().name()));
            }
        } catch (Exception e) {
        }

        try {
            if (gqlTagProperties.getStyleType() != null) {
                model.setStyleType(GenericTagPropertiesModel.TagStyleType.valueOf(gqlTagProperties.getStyleType().name()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gqlTagProperties.getTextStyle() != null) {
            model.setTextStyle(new GenericTagPropertiesModel.TagTextStyle());

            model.getTextStyle().setTitle(gqlTagProperties.getTextStyle().getTitle());
            model.getTextStyle().setSymbol(gqlTagProperties.getTextStyle().getSymbol());
            model.getTextStyle().setSymbolColor(gqlTagProperties.getTextStyle().getSymbolColor());
            model.getTextStyle().setTextColor(gqlTagProperties.getTextStyle().getTextColor());
            model.getTextStyle().setTextBold(gqlTagProperties.getTextStyle().getTextBold());
            model.getTextStyle().setBackgroundBorderColor(gqlTagProperties.getTextStyle().getBackgroundBorderColor());
            model.getTextStyle().setBackgroundBorderRadius(gqlTagProperties.getTextStyle().getBackgroundBorderRadius());
            model.getTextStyle().setBackgroundColor(gqlTagProperties.getTextStyle().getBackgroundColor());
            model.getTextStyle().setBackgroundShadow(gqlTagProperties.getTextStyle().getBackgroundShadow());
            model.getTextStyle().setBackgroundShadowColor(gqlTagProperties.getTextStyle().getBackgroundShadowColor());
            model.getTextStyle().setBackgroundOpacity(gqlTagProperties.getTextStyle().getBackgroundOpacity());
        }

        if (gqlTagProperties.getImageStyle() != null) {
            model.setImageStyle(new GenericTagPropertiesModel.TagImageStyle());

            model.getImageStyle().setSmall(gqlTagProperties.getImageStyle().getSmall());
            model.getImageStyle().setMedium(gqlTagProperties.getImageStyle().getMedium());
            model.getImageStyle().setLarge(gqlTagProperties.getImageStyle().getLarge());
        }

        return model;
    }

    /**
     * Both times are parsed inside one try. If the start time fails, neither field is set. If only
     * the end time fails, startTime is kept and endTime stays at its default, for example a
     * fragment with a start of 30 seconds and no end.
     */
    public static GenericVideoFragmentModel toVideoFragmentModel(GqlVideoIntros.VideoIntro gVideoFragment) {
        GenericVideoFragmentModel model = new GenericVideoFragmentModel();

        try {
            model.startTime = SimpleDuration.parse(gVideoFragment.startTime).seconds;
            model.endTime = SimpleDuration.parse(gVideoFragment.endTime).seconds;
        } catch (Exception e) {
        }

        return model;
    }

    /**
     * Returns a raw ArrayList that holds GenericProgramModel objects. Null or empty records give
     * an empty list, and null records are skipped. gqlPrograms itself must be non-null.
     */
    public static ArrayList toProgramModels(GqlPrograms gqlPrograms) {
        ArrayList<GenericProgramModel> models = new ArrayList<>();

        if (gqlPrograms.records != null && gqlPrograms.records.size() > 0) {
            for (GqlProgramSummary gqlProgramSummary : gqlPrograms.records) {
                if (gqlProgramSummary != null) {
                    models.add(programSummaryToModel(gqlProgramSummary));
                }
            }
        }

        return models;
    }

    /**
     * Maps a mixed list in order, picking a mapper by each element's runtime type. Null elements
     * and elements of any other type are skipped. Program elements are mapped as parents, so
     * seasons and episodes appear under their series id. Gql programs are mapped without children.
     * list must be non-null.
     */
    public static ArrayList transferModelList(List list) {
        ArrayList<GenericProgramModel> models = new ArrayList<>();

        for (Object data : list) {
            if (data != null) {
                if (data instanceof UserContinueWatchListElement) {
                    UserContinueWatchListElement continueWatchlistElement = (UserContinueWatchListElement) data;

                    // A continue-watch element is kept only when it carries an episode or a video.
                    // When it carries both, the episode is used.
                    if (continueWatchlistElement.episodeBO != null || continueWatchlistElement.videoBO != null) {
                        GenericProgramModel model = new GenericProgramModel();

                        Program program = continueWatchlistElement.episodeBO != null ? continueWatchlistElement.episodeBO : continueWatchlistElement.videoBO;

                        if (program != null || continueWatchlistElement.videoBO != null) {
                            if (program == null) {
                                program = continueWatchlistElement.videoBO;
                            }

                            // Builds the display title. For a series-related program it is the
                            // episode code (when non-empty), a space, and then the series title.
                            // The series title falls back to its English title, and to the
                            // program's own title when no series is found. With code X and series
                            // title Y the result is "X Y". Any other program keeps its own title.
                            String title = program.title;
                            String prefixTitle = ProgramModelUtils.isEpisode(program) ? ProgramModelUtils.getEpisodeCode(program) : "";
                            String finalTitle = "";

                            StringBuilder stringBuilder = new StringBuilder();

                            if (ProgramModelUtils.isSeriesRelated(program)) {
                                if (!TextUtils.isEmpty(prefixTitle)) {
                                    stringBuilder.append(prefixTitle);
                                    stringBuilder.append(" ");
                                }

                                Program relativeProgram = ProgramModelUtils.getSeriesOf(program);
                                finalTitle = relativeProgram != null
                                    ? TextUtils.isEmpty(relativeProgram.title)
                                    ? relativeProgram.titleEng
                                    : relativeProgram.title
                                    : title;

                                stringBuilder.append(finalTitle);

                            } else {
                                stringBuilder.append(title);
                            }

                            model = new GenericProgramModel();

                            // No parent lookup happens here: the element keeps its own id and
                            // type, so an episode stays an EPISODE keyed by episodeId.
                            if (ProgramModelUtils.isSeries(program)) {
                                model.id = program.seriesId;
                                model.type = GenericResourceType.SERIES.getType();
                            } else if (ProgramModelUtils.isSeason(program)) {
                                model.id = program.seasonId;
                                model.type = GenericResourceType.SEASON.getType();
                            } else if (ProgramModelUtils.isEpisode(program)) {
                                model.id = program.episodeId;
                                model.type = GenericResourceType.EPISODE.getType();
                            } else {
                                model.id = program.videoId;
                                model.type = GenericResourceType.MOVIE.getType();
                            }

                            model.title = program.title;
                            model.titleEng = program.titleEng;

                            if (TextUtils.isEmpty(model.title)) {
                                model.title = model.titleEng;
                            }

                            // Unlike programToModel, every field on this path comes from the
                            // program itself, not from its series or season.
                            model.synopsis = program.synopsis;
                            model.ratingType = program.rating;
                            model.ratingMessage = program.ratingMessage;

                            if (TextUtils.isEmpty(model.ratingMessage)) {
                                model.ratingMessage = program.rating;
                            }

                            String imdbScore = ProgramModelUtils.getScores(program).get("imdb_rating");

                            model.imdb = new GenericScoreModel();

                            if (!TextUtils.isEmpty(imdbScore)) {
                                try {
                                    model.imdb.score = Double.parseDouble(imdbScore);
                                } catch (Exception e) {
                                }
                            }

                            model.imdb.year = program.imdbYear;
                            model.imdb.url = program.imdbURL;

                            model.releaseYear = ProgramModelUtils.getReleaseYear(program);
                            model.releaseDate = program.releaseDate;
                            model.publishedDate = program.publishedDate;
                            model.unpublishedDate = program.unpublishedDate;

                            model.audios = ProgramModelUtils.getAudios(program);

                            if (ProgramModelUtils.isVideo(program)) {
                                model.downloadable = program.downloadable;
                                model.playVideoCode = program.videoCode;
                                model.playVideoId = program.zenteviaVideoId;

                            } else if (ProgramModelUtils.isEpisode(program)) {
                                model.downloadable = program.downloadable;
                                model.playVideoCode = program.episodeCode;
                                model.playVideoId = program.zenteviaVideoId;
                            }

                            // duration is scaled by 60, as in programToModel, so playDuration is
                            // in seconds: 45 gives 2700.
                            if (program.duration > 0) {
                                model.playDuration = 60L * (long) program.duration;
                            }

                            model.countryCodes = ProgramModelUtils.getCountryCodes(program);

                            model.castAndCrew = new GenericCastAndCrewModel();
                            model.castAndCrew.directors = new ArrayList<>();
                            model.castAndCrew.cast = new ArrayList<>();

                            // Role ids follow isSeriesRelated: "7" and "9" for series-related
                            // programs, "3" and "5" otherwise. Entries with other ids are dropped.
                            String directorRoleId = ProgramModelUtils.isSeriesRelated(program) ? "7" : "3";
                            String actorRoleId = ProgramModelUtils.isSeriesRelated(program) ? "9" : "5";

                            List<CastAndCrew> castAndCrewList = program.castAndCrewList;
                            if (castAndCrewList != null) {
                                for (CastAndCrew v1ActorModel : castAndCrewList) {
                                    GenericPersonModel v2ActorModel = new GenericPersonModel();

                                    if (TextUtils.equals(v1ActorModel.roleId, directorRoleId)) {
                                        v2ActorModel.id = v1ActorModel.personId;
                                        v2ActorModel.type = GenericCastAndCrewType.DIRECTOR.getType();
                                        v2ActorModel.name = v1ActorModel.actorName;
                                        v2ActorModel.photoUrl = v1ActorModel.photoURL;

                                        model.castAndCrew.directors.add(v2ActorModel);
                                    } else if (TextUtils.equals(v1ActorModel.roleId, actorRoleId)) {
                                        v2ActorModel.id = v1ActorModel.personId;
                                        v2ActorModel.type = GenericCastAndCrewType.CAST.getType();
                                        v2ActorModel.name = v1ActorModel.actorName;
                                        v2ActorModel.photoUrl = v1ActorModel.photoURL;

                                        model.castAndCrew.cast.add(v2ActorModel);
                                    }
                                }
                            }

                            // Uses the same slot spread as programToModel: medium to three slots,
                            // key visual to two and large to two. posters is non-null even without
                            // artworks.
                            model.posters = new GenericPostersModel();
                            List<ArtWorks> artWorksList = program.artWorksList;
                            if (artWorksList != null) {
                                ProgramWrap payloadObj = new ProgramWrap();
                                ProgramModelUtils.fillStillImages(payloadObj, artWorksList);

                                ProgramModelUtils.fillPostImageUrls(payloadObj, artWorksList);
                                model.posters.mediumUrl = payloadObj.mediumImageUrl;
                                model.posters.smallUrl = payloadObj.mediumImageUrl;
                                model.posters.thumbnailUrl = payloadObj.mediumImageUrl;
                                model.posters.homeKeyVisualUrl = payloadObj.keyVisualImageUrl;
                                model.posters.keyVisualUrl = payloadObj.keyVisualImageUrl;
                                model.posters.largeUrl = payloadObj.largeImageUrl;
                                model.posters.extraLargeUrl = payloadObj.largeImageUrl;
                            }


                            // Awards are grouped by name and year, exactly as in programToModel.
                            // Group order follows HashMap iteration, and each award's person list
                            // must be non-null.
                            List<Award> awardList = ProgramModelUtils.getAwards(program);

                            model.awards = new ArrayList<>();

                            HashMap<String, List<Award>> awardKeyToAwardListMap = new HashMap<String, List<Award>>();

                            if (awardList != null) {
                                for (Award v1AwardModel : awardList) {
                                    String key = v1AwardModel.awardName + "_" + v1AwardModel.awardYear;
                                    if (!awardKeyToAwardListMap.containsKey(key)) {
                                        awardKeyToAwardListMap.put(key, new ArrayList<Award>());
                                    }

                                    awardKeyToAwardListMap.get(key).add(v1AwardModel);
                                }
                            }

                            for (Map.Entry<String, List<Award>> entry : awardKeyToAwardListMap.entrySet()) {
                                GenericAwardsModel awardsModel = new GenericAwardsModel();
                                awardsModel.id = entry.getValue().get(0).awardId;
                                awardsModel.name = entry.getValue().get(0).awardName;

                                try {
                                    awardsModel.year = Integer.parseInt(entry.getValue().get(0).awardYear);
                                } catch (Exception e) {
                                }

                                awardsModel.items = new ArrayList<>();

                                for (Award v1AwardModel : entry.getValue()) {
                                    GenericAwardsModel.GenericAwardItem awardItem = new GenericAwardsModel.GenericAwardItem();
                                    awardItem.id = v1AwardModel.awardId;
                                    awardItem.name = v1AwardModel.itemName;
                                    awardItem.persons = new ArrayList<>();

                                    for (Person person : v1AwardModel.person) {
                                        GenericPersonModel personModel = new GenericPersonModel();
                                        personModel.id = person.personId;
                                        personModel.name = person.name;

                                        if (TextUtils.isEmpty(personModel.name)) {
                                            personModel.name = person.actorName;
                                        }

                                        personModel.photoUrl = person.photoURL;
                                        awardItem.persons.add(personModel);
                                    }

                                    awardsModel.items.add(awardItem);
                                }

                                model.awards.add(awardsModel);
                            }

                            model.tags = new ArrayList<>();
                            List<String> tags = program.tags;
                            if (tags != null) {
                                for (String tag : tags) {
                                    if (TextUtils.equals(tag, "Exclusive")) {
                                        model.tags.add(GqlProgramTag.EXCLUSIVE.getTag());
                                    } else if (TextUtils.equals(tag, "New_Release")) {
                                        model.tags.add(GqlProgramTag.NEW_RELEASE.getTag());
                                    } else if (TextUtils.equals(tag, "New_Series")) {
                                        model.tags.add(GqlProgramTag.NEW_SERIES.getTag());
                                    } else if (TextUtils.equals(tag, "New_Season")) {
                                        model.tags.add(GqlProgramTag.NEW_SEASON.getTag());
                                    } else if (TextUtils.equals(tag, "New_Episode")) {
                                        model.tags.add(GqlProgramTag.NEW_EPISODE.getTag());
                                    } else if (TextUtils.equals(tag, "FREE")) {
                                        model.tags.add(GqlProgramTag.FREE.getTag());
                                    }
                                }
                            }

                            GenericProgramTag programTag = getProgramTag(program, System.currentTimeMillis());
                            if (programTag != null) {
                                model.tags.add(programTag.getTag());
                            }

                            // totalChildren is taken from totalSeasons for every program type on
                            // this path, so for a movie it is whatever that field holds.
                            model.totalChildren = program.totalSeasons;
                            model.highlightMessage = program.highlightMessage;
                            model.editorPickNote = program.editorPickNote;
                            model.publishedNote = null;
                            model.unpublishedNote = null;
                            model.famousPick = new GenericFamousPickModel();
                            model.famousPick.pickNotes = new ArrayList<>();

                            List<FamousPickNote> notes = program.famousPickNoteList;
                            if (notes != null) {
                                for (FamousPickNote v1ModelNote : notes) {
                                    if (v1ModelNote != null) {
                                        GenericFamousPickModel.GenericFamousPickNote v2ModelNote = new GenericFamousPickModel.GenericFamousPickNote();
                                        v2ModelNote.description = v1ModelNote.famousPickDescription;
                                        v2ModelNote.title = v1ModelNote.famousPickName;
                                        v2ModelNote.note = v1ModelNote.famousPickNote;
                                        model.famousPick.pickNotes.add(v2ModelNote);
                                    }
                                }
                            }
                            // Replaces the title set above with the built display title. titleEng
                            // keeps the program's English title.
                            model.title = stringBuilder.toString();
                            model.hasContinueWatch = true;
                            model.timeElapsed = continueWatchlistElement.timeElapsed;
                            model.logDate = continueWatchlistElement.logDate;
                            model.playFinished = continueWatchlistElement.playFinished;

                            // A non-null order list marks the model as having order info, even
                            // when the list is empty. Availability then depends on whether the
                            // latest-ending order is still running at call time, as
                            // hasValidPurchasedOrder decides.
                            List<PurchasedOrder> purchasedOrders = continueWatchlistElement.purchasedOrders;
                            if (purchasedOrders != null) {
                                model.hasWatchOrderInfo = true;
                                model.isWatchAvailableIfOrderInfo = hasValidPurchasedOrder(purchasedOrders, System.currentTimeMillis());
                            }

                            // On this path the status defaults to PUBLISHED. Only an exact enum
                            // name changes it, and so does "Take_Off_Shelf", which maps to
                            // UNPUBLISHED; any other unknown status stays PUBLISHED.
                            model.status = GenericResourceStatus.PUBLISHED;

                            GenericResourceStatus status = null;
                            try {
                                status = program.status != null ? GenericResourceStatus.valueOf(program.status) : null;
                            } catch (Exception e) {
                                status = null;
                            }

                            if (status == null && "Take_Off_Shelf".equals(program.status)) {
                                status = GenericResourceStatus.UNPUBLISHED;
                            }

                            if (status != null) {
                                model.status = status;
                            }
                        }

                        models.add(model);
                    }

                } else if (data instanceof Program) {
                    models.add(programToModel((Program) data, true));

                } else if (data instanceof Video) {
                    // A Video is treated as a movie. Localized fields (title, synopsis, rating
                    // message, editor pick) take the English value when the default locale's
                    // language starts with "en" and the local value otherwise, while the English
                    // values are also kept in their own fields.
                    Video video = (Video) data;
                    GenericProgramModel model = new GenericProgramModel();
                    model.id = video.videoId;
                    model.type = GenericResourceType.MOVIE.toString();

                    if (Locale.getDefault().getLanguage().startsWith("en")) {
                        model.title = video.videoTitleEng;
                    } else {
                        model.title = video.videoTitleLocal;
                    }

                    model.titleEng = video.videoTitleEng;
                    model.status = GenericResourceStatus.UNPUBLISHED;
                    GenericResourceStatus status = GenericResourceStatus.UNPUBLISHED;

                    // A status that is null or not an exact enum name falls to
                    // PublishAndExpiredStatus, where 0 means published. The block below then sets
                    // the status from that same check in every case.
                    try {
                        status = video.status != null ? GenericResourceStatus.valueOf(video.status) : null;
                    } catch (Exception e) {
                        status = null;
                    }

                    if (status == null) {
                        if (TextUtils.equals(video.status, "Put_On_Shelf")) {
                            GenericResourceStatus initialStatus = GenericResourceStatus.INITIAL;
                        }

                        status = PublishAndExpiredStatus.getVideoStatus(video) == 0
                            ? GenericResourceStatus.PUBLISHED
                            : GenericResourceStatus.UNPUBLISHED;
                    }

                    if (status != null) {
                        model.status = status;
                    }

                    // PublishAndExpiredStatus.getVideoStatus decides the final status: 0 gives
                    // PUBLISHED and any other value UNPUBLISHED, replacing whatever was set above.
                    if (PublishAndExpiredStatus.getVideoStatus(video) != 0) {
                        model.status = GenericResourceStatus.UNPUBLISHED;
                    } else {
                        model.status = GenericResourceStatus.PUBLISHED;
                    }

                    if (Locale.getDefault().getLanguage().startsWith("en")) {
                        model.synopsis = video.synopsisEng;
                    } else {
                        model.synopsis = video.synopsisLocal;
                    }

                    model.synopsisEng = video.synopsisEng;
                    model.ratingType = video.rating;

                    if (Locale.getDefault().getLanguage().startsWith("en")) {
                        model.ratingMessage = video.ratingMessageEng;
                    } else {
                        model.ratingMessage = video.ratingMessageLocal;
                    }

                    model.ratingMessageEng = video.ratingMessageEng;
                    // The score comes from the video's score list through toScoreMap. A missing or
                    // unparseable score leaves score at its default, while the imdb model still
                    // exists.
                    String imdbScore = ProgramModelUtils.toScoreMap(video.scoreList).get("imdb_rating");
                    model.imdb = new GenericScoreModel();

                    if (!TextUtils.isEmpty(imdbScore)) {
                        try {
                            model.imdb.score = Double.parseDouble(imdbScore);
                        } catch (Exception e) {
                        }
                    }

                    // Both the IMDb year and the release year come from imdbYear. A null or
                    // non-numeric value leaves each at its default, because parseInt throws and
                    // the catch ignores it.
                    try {
                        model.imdb.year = Integer.parseInt(video.imdbYear);
                    } catch (Exception e) {
                    }

                    model.imdb.url = video.imdbURL;

                    try {
                        model.releaseYear = Integer.parseInt(video.imdbYear);
                    } catch (Exception e) {
                    }

                    model.releaseDate = video.releaseDate;
                    model.publishedDate = video.publishedDate;
                    model.unpublishedDate = video.unpublishedDate;
                    model.audios = video.audios;
                    model.downloadable = video.downloadable;
                    model.playVideoCode = video.videoCode;
                    model.playVideoId = video.videoId;

                    if (video.duration > 0) {
                        model.playDuration = 60L * (long) video.duration;
                    }

                    model.countryCodes = video.countryCodeList;
                    model.castAndCrew = new GenericCastAndCrewModel();
                    model.castAndCrew.directors = new ArrayList<>();
                    model.castAndCrew.cast = new ArrayList<>();

                    List<CastAndCrew> castAndCrewList = video.castAndCrewList;
                    if (castAndCrewList != null) {
                        for (CastAndCrew v1ActorModel : castAndCrewList) {
                            GenericPersonModel v2ActorModel = new GenericPersonModel();

                            // Videos use the fixed role ids "3" and "5". Unlike the Program path,
                            // there is no series case.
                            if (TextUtils.equals(v1ActorModel.roleId, "3")) {
                                v2ActorModel.id = v1ActorModel.personId;
                                v2ActorModel.name = v1ActorModel.actorName;
                                v2ActorModel.photoUrl = v1ActorModel.photoURL;
                                v2ActorModel.type = GenericCastAndCrewType.DIRECTOR.getType();

                                model.castAndCrew.directors.add(v2ActorModel);

                            } else if (TextUtils.equals(v1ActorModel.roleId, "5")) {
                                v2ActorModel.id = v1ActorModel.personId;
                                v2ActorModel.name = v1ActorModel.actorName;
                                v2ActorModel.photoUrl = v1ActorModel.photoURL;
                                v2ActorModel.type = GenericCastAndCrewType.CAST.getType();

                                model.castAndCrew.cast.add(v2ActorModel);
                            }
                        }
                    }

                    model.posters = new GenericPostersModel();
                    List<ArtWorks> artWorksList = video.artWorksList;
                    if (artWorksList != null) {
                        ProgramWrap payloadObj = new ProgramWrap();
                        ProgramModelUtils.fillStillImages(payloadObj, artWorksList);
                        ProgramModelUtils.fillPostImageUrls(payloadObj, artWorksList);
                        model.posters.mediumUrl = payloadObj.mediumImageUrl;
                        model.posters.keyVisualUrl = payloadObj.keyVisualImageUrl;
                        model.posters.homeKeyVisualUrl = payloadObj.keyVisualImageUrl;
                        model.posters.largeUrl = payloadObj.largeImageUrl;
                        model.posters.smallUrl = payloadObj.mediumImageUrl;
                        model.posters.thumbnailUrl = payloadObj.mediumImageUrl;
                        model.posters.extraLargeUrl = payloadObj.largeImageUrl;
                    }

                    List<Award> awardList = video.awardList;
                    model.awards = new ArrayList<>();

                    HashMap<String, List<Award>> awardKeyToAwardListMap = new HashMap<>();

                    if (awardList != null) {
                        for (Award v1AwardModel : awardList) {
                            String key = v1AwardModel.awardName + "_" + v1AwardModel.awardYear;

                            if (!awardKeyToAwardListMap.containsKey(key)) {
                                awardKeyToAwardListMap.put(key, new ArrayList<>());
                            }

                            awardKeyToAwardListMap.get(key).add(v1AwardModel);
                        }
                    }

                    for (Map.Entry<String, List<Award>> entry : awardKeyToAwardListMap.entrySet()) {
                        GenericAwardsModel awardsModel = new GenericAwardsModel();
                        awardsModel.id = entry.getValue().get(0).awardId;
                        awardsModel.name = entry.getValue().get(0).awardName;

                        try {
                            awardsModel.year = Integer.parseInt(entry.getValue().get(0).awardYear);
                        } catch (Exception e) {
                        }

                        awardsModel.items = new ArrayList<>();

                        for (Award v1AwardModel : entry.getValue()) {
                            GenericAwardsModel.GenericAwardItem awardItem = new GenericAwardsModel.GenericAwardItem();
                            awardItem.id = v1AwardModel.awardId;
                            awardItem.name = v1AwardModel.itemName;
                            awardItem.persons = new ArrayList<>();

                            for (Person person : v1AwardModel.person) {
                                GenericPersonModel personModel = new GenericPersonModel();
                                personModel.id = person.personId;
                                personModel.name = person.name;

                                if (TextUtils.isEmpty(personModel.name)) {
                                    personModel.name = person.actorName;
                                }

                                personModel.photoUrl = person.photoURL;
                                awardItem.persons.add(personModel);
                            }

                            awardsModel.items.add(awardItem);
                        }

                        model.awards.add(awardsModel);
                    }

                    model.tags = new ArrayList<>();
                    // A non-empty exclusive list adds the EXCLUSIVE tag, and an "Exclusive" entry
                    // in the tags adds it again, so the tag can appear twice.
                    ArrayList<ExclusiveInfo> exclusiveVideoList = video.exclusiveVideoList;
                    if (exclusiveVideoList != null && !exclusiveVideoList.isEmpty()) {
                        model.tags.add(GqlProgramTag.EXCLUSIVE.getTag());
                    }

                    List<String> tags = video.tags;
                    if (tags != null) {
                        for (String tag : tags) {
                            if (TextUtils.equals(tag, "Exclusive")) {
                                model.tags.add(GqlProgramTag.EXCLUSIVE.getTag());
                            } else if (TextUtils.equals(tag, "New_Release")) {
                                model.tags.add(GqlProgramTag.NEW_RELEASE.getTag());
                            } else if (TextUtils.equals(tag, "New_Series")) {
                                model.tags.add(GqlProgramTag.NEW_SERIES.getTag());
                            } else if (TextUtils.equals(tag, "New_Season")) {
                                model.tags.add(GqlProgramTag.NEW_SEASON.getTag());
                            } else if (TextUtils.equals(tag, "New_Episode")) {
                                model.tags.add(GqlProgramTag.NEW_EPISODE.getTag());
                            } else if (TextUtils.equals(tag, "FREE")) {
                                model.tags.add(GqlProgramTag.FREE.getTag());
                            }
                        }
                    }

                    // Applies the rule of getProgramTag to the video's own dates. Example:
                    // publishedDate in the future gives COMING_SOON; a past start with an end that
                    // has passed or cannot be parsed gives UNPUBLISHED; a running window adds no
                    // tag. A missing date gives UNPUBLISHED.
                    long now = System.currentTimeMillis();
                    GenericProgramTag programTag = null;

                    if (!TextUtils.isEmpty(video.publishedDate) && !TextUtils.isEmpty(video.unpublishedDate)) {
                        String startDateStr = video.publishedDate;
                        String endDateStr = video.unpublishedDate;

                        Date startDate = ParseDateUtils.parseDate(startDateStr);
                        Date endDate = ParseDateUtils.parseDate(endDateStr);

                        if (startDate != null && now < startDate.getTime()) {
                            programTag = GenericProgramTag.COMING_SOON;
                        }

                        if (programTag == null) {
                            if (endDate != null) {
                                if (now > endDate.getTime()) {
                                    programTag = GenericProgramTag.UNPUBLISHED;
                                }
                            } else {
                                programTag = GenericProgramTag.UNPUBLISHED;
                            }
                        }
                    } else {
                        programTag = GenericProgramTag.UNPUBLISHED;
                    }

                    if (programTag != null) {
                        model.tags.add(programTag.getTag());
                    }

                    // Videos have no children and no highlight message. The message is set to "",
                    // not null.
                    model.totalChildren = 0;
                    model.highlightMessage = "";

                    if (Locale.getDefault().getLanguage().startsWith("en")) {
                        model.editorPickNote = video.editorPickEng;

                    } else {
                        model.editorPickNote = video.editorPickLocal;
                    }

                    model.publishedNote = null;
                    model.unpublishedNote = null;

                    model.famousPick = new GenericFamousPickModel();
                    model.famousPick.pickNotes = new ArrayList<>();

                    List<FamousPickNote> notes = video.famousPickNoteList;
                    if (notes != null) {
                        for (FamousPickNote v1ModelNote : notes) {
                            if (v1ModelNote != null) {
                                GenericFamousPickModel.GenericFamousPickNote v2ModelNote = new GenericFamousPickModel.GenericFamousPickNote();
                                v2ModelNote.description = v1ModelNote.famousPickDescription;
                                v2ModelNote.title = v1ModelNote.famousPickName;
                                v2ModelNote.note = v1ModelNote.famousPickNote;
                                model.famousPick.pickNotes.add(v2ModelNote);
                            }
                        }
                    }

                    models.add(model);

                } else if (data instanceof GqlProgram) {
                    // Gql programs in a mixed list are mapped without expanding their children or
                    // their selected child.
                    models.add(toGenericProgramModel((GqlProgram) data, false));

                } else if (data instanceof GqlProgramSummary) {
                    models.add(programSummaryToModel((GqlProgramSummary) data));

                } else if (data instanceof GqlMyListProgramSummary) {
                    models.add(convertToGenericProgramModel((GqlMyListProgramSummary) data));

                }
            }
        }

        return models;
    }

    /**
     * Flattens the grandchildren of a program into a map keyed by id. For a series these are the
     * episodes under its seasons, and the seasons themselves are not included. Two seasons of 10
     * episodes each give 20 entries. Null entries and entries with an empty id are skipped, and a
     * repeated id keeps the last one seen. program must be non-null.
     */
    public static HashMap mapById(GenericProgramModel program) {
        HashMap<String, GenericProgramModel> children = new HashMap<>();

        if (program.children != null &&
            program.children.size() > 0) {
            for (GenericProgramModel child : program.children) {
                if (child != null) {
                    if (child.children != null && child.children.size() > 0) {
                        List<GenericProgramModel> watchableProgramChildren = child.children;
                        HashMap<String, GenericProgramModel> childrenMap = new HashMap<>();
                        for (GenericProgramModel watchableProgramChild : watchableProgramChildren) {
                            if (watchableProgramChild != null && !TextUtils.isEmpty(watchableProgramChild.id)) {
                                childrenMap.put(watchableProgramChild.id, watchableProgramChild);
                            }
                        }

                        children.putAll(childrenMap);
                    }
                }
            }
        }

        return children;
    }

    /**
     * A null castAndCrew throws inside the try and returns null, and so does a null type, because
     * the switch inside the try throws NullPointerException. A group that was never filled also
     * comes back as null.
     */
    public static List<GenericPersonModel> getPersonsByType(GenericProgramModel programModel, GenericCastAndCrewType type) {
        try {
            switch (type) {
                case CAST:
                    return programModel.castAndCrew.cast;
                case DIRECTOR:
                    return programModel.castAndCrew.directors;
                case PRODUCER:
                    return programModel.castAndCrew.producers;
                case SCREENWRITER:
                    return programModel.castAndCrew.screenwriters;
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null postersModel returns null. type must be non-null, since switching on a null enum
     * throws NullPointerException and this switch is not caught.
     */
    public static String getPosterUrl(GenericPostersModel postersModel, GenericPosterResolutionType type) {
        if (postersModel == null) {
            return null;
        }

        switch (type) {
            case HOME_KEY_VISUAL:
                return postersModel.homeKeyVisualUrl;
            case KEY_VISUAL:
                return postersModel.keyVisualUrl;
            case EXTRA_LARGE:
                return postersModel.extraLargeUrl;
            case LARGE:
                return postersModel.largeUrl;
            case MEDIUM:
                return postersModel.mediumUrl;
            case SMALL:
                return postersModel.smallUrl;
            case THUMBNAIL:
                return postersModel.thumbnailUrl;
            default:
                return null;
        }
    }

    /**
     * The program's landscape poster at the given resolution; a null program yields null.
     */
    public static String getPosterUrl(GenericProgramModel program, GenericPosterResolutionType type) {
        return program != null ? getPosterUrl(program.posters, type) : null;
    }

    /**
     * The portrait poster that phones show at the given resolution; null when the program has no
     * portrait posters, and callers then fall back to getPosterUrl.
     */
    public static String getPhonePosterUrl(GenericProgramModel program, GenericPosterResolutionType type) {
        return program != null ? getPosterUrl(program.portraitPosters, type) : null;
    }

    /**
     * The new-content tag shown at the end corner of a card: NEW_SERIES before NEW_SEASON before
     * NEW_EPISODE when a list carries more than one; null when it carries none.
     */
    public static GenericProgramTag getEndTag(List<String> tags) {
        GenericProgramTag[] endTags = {GenericProgramTag.NEW_SERIES, GenericProgramTag.NEW_SEASON, GenericProgramTag.NEW_EPISODE};
        for (GenericProgramTag tag : endTags) {
            if (containsString(tag.getTag(), tags)) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The tracking label of a tag list: the tags joined with commas, as getTagTypesString joins tag
     * types; a null or empty list gives "".
     */
    public static String toLabel(List<String> tags) {
        return tags != null ? TextUtils.join(",", tags) : "";
    }

    /**
     * Returns COMING_SOON before the published date; UNPUBLISHED when either date is empty, when
     * the end date has passed or when it cannot be parsed; and null while the window is running.
     * Example: published yesterday and unpublished next month gives null. A start date that cannot
     * be parsed is ignored, so only the end decides. program must be non-null.
     */
    public static GenericProgramTag getProgramTag(Program program, long now) {
        if (TextUtils.isEmpty(program.publishedDate) || TextUtils.isEmpty(program.unpublishedDate)) {
            return GenericProgramTag.UNPUBLISHED;
        } else {
            String startDateStr = program.publishedDate;
            String endDateStr = program.unpublishedDate;

            Date startDate = ParseDateUtils.parseDate(startDateStr);
            Date endDate = ParseDateUtils.parseDate(endDateStr);
            GenericProgramTag tag = null;

            if (startDate != null && now < startDate.getTime()) {
                tag = GenericProgramTag.COMING_SOON;
            }

            if (tag == null) {
                if (endDate != null) {
                    if (now > endDate.getTime()) {
                        tag = GenericProgramTag.UNPUBLISHED;
                    }
                } else {
                    tag = GenericProgramTag.UNPUBLISHED;
                }
            }

            return tag;
        }
    }

    /**
     * Gathers the distinct type names from all seven tag slots, skipping entries without a type.
     * The names come out in HashSet iteration order, not slot order, so the same model always
     * yields the same set but in no defined order. A null model or no typed entries gives "".
     * Entries must be non-null.
     */
    public static String getTagTypesString(GenericTagInfoModel tagInfoModel) {
        List<String> tagTypes = null;

        if (tagInfoModel != null) {
            Set<String> tagTypeSet = new HashSet<>();

            if (tagInfoModel.getTopLeft() != null &&
                tagInfoModel.getTopLeft().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getTopLeft()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            if (tagInfoModel.getTopRight() != null &&
                tagInfoModel.getTopRight().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getTopRight()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            if (tagInfoModel.getBottomLeft() != null &&
                tagInfoModel.getBottomLeft().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getBottomLeft()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            if (tagInfoModel.getBottomRight() != null &&
                tagInfoModel.getBottomRight().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getBottomRight()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            if (tagInfoModel.getHotPicks() != null &&
                tagInfoModel.getHotPicks().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getHotPicks()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            if (tagInfoModel.getItemPage() != null &&
                tagInfoModel.getItemPage().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getItemPage()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            if (tagInfoModel.getInformation() != null &&
                tagInfoModel.getInformation().size() > 0) {
                for (GenericTagPropertiesModel propertiesModel : tagInfoModel.getInformation()) {
                    if (propertiesModel.getType() != null) {
                        tagTypeSet.add(propertiesModel.getType().name());
                    }
                }
            }

            tagTypes = new ArrayList<>(tagTypeSet);
        }

        StringBuilder stringBuilder = null;

        if (tagTypes != null && tagTypes.size() > 0) {
            stringBuilder = new StringBuilder();

            // Adds a comma only between names, never after the last: types A and B give "A,B", and
            // a single type A gives "A".
            for (int i = 0; i < tagTypes.size(); i++) {
                stringBuilder.append(tagTypes.get(i));

                if (i < tagTypes.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }

        return stringBuilder != null ? stringBuilder.toString() : "";
    }

    /**
     * Returns false when either argument is null. TextUtils.equals matches null list elements
     * safely, so a list holding nulls does not throw.
     */
    public static boolean containsString(String dataString, List<String> stringList) {
        if (stringList != null && dataString != null) {
            for (String data : stringList) {
                if (TextUtils.equals(dataString, data)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A program counts as live exactly when its type is CHANNEL. program must be non-null.
     */
    public static boolean isLiveProgram(GenericProgramModel program) {
        return TextUtils.equals(program.type, GenericResourceType.CHANNEL.getType());
    }

    /**
     * A program counts as coming soon when its status is METADATA_READY or APPROVED. A null
     * program, or any other status including null, gives false.
     */
    public static boolean isComingSoon(GenericProgramModel program) {
        if (program != null) {
            return program.status == GenericResourceStatus.METADATA_READY ||
                program.status == GenericResourceStatus.APPROVED;
        }

        return false;
    }

    /**
     * Does the same test as isComingSoon on a raw status string, comparing against the exact enum
     * constant names, so the check is case-sensitive.
     */
    public static boolean isComingSoonStatus(String status) {
        if (status != null) {
            return GenericResourceStatus.METADATA_READY.name().equals(status) ||
                GenericResourceStatus.APPROVED.name().equals(status);
        }

        return false;
    }

    /**
     * A season or an episode sits under a parent program; a null program has none.
     */
    public static boolean hasParentProgram(GenericProgramModel program) {
        return program != null && (TextUtils.equals(program.type, GenericResourceType.SEASON.getType()) ||
            TextUtils.equals(program.type, GenericResourceType.EPISODE.getType()));
    }

    /**
     * Compares against the EPISODE type string. program must be non-null.
     */
    public static boolean isEpisode(GenericProgramModel program) {
        return TextUtils.equals(program.type, GenericResourceType.EPISODE.getType());
    }

    /**
     * Only an UNPUBLISHED status counts as unpublished; coming-soon and unknown statuses are
     * published. The program must be non-null.
     */
    public static boolean isPublished(GenericProgramModel program) {
        return program.status != GenericResourceStatus.UNPUBLISHED;
    }

    /**
     * Any status but PUBLISHED, coming-soon and a null status included, is unavailable; the item
     * page shows the favorite button and plays previews for available programs only (coming soon
     * gets its own branch there). Stricter than isPublished. The program must be non-null.
     */
    public static boolean isUnavailable(GenericProgramModel program) {
        return program.status != GenericResourceStatus.PUBLISHED;
    }

    /**
     * Compares against the MOVIE type string. program must be non-null.
     */
    public static boolean isMovie(GenericProgramModel program) {
        return TextUtils.equals(program.type, GenericResourceType.MOVIE.getType());
    }

    /**
     * Only programs with the status "Take_Off_Shelf" need a purchase: they are available when a
     * non-null order list holds an order that is still running at now. Every other status, null
     * included, is available.
     */
    public static boolean isProgramAvailable(Program program, List<PurchasedOrder> purchasedOrders, long now) {
        if ("Take_Off_Shelf".equals(program.status)) {
            return purchasedOrders != null && hasValidPurchasedOrder(purchasedOrders, now);
        }

        return true;
    }

    /**
     * Compares against the SERIES type string. program must be non-null.
     */
    public static boolean isSeries(GenericProgramModel program) {
        return TextUtils.equals(program.type, GenericResourceType.SERIES.getType());
    }

    /**
     * Compares against the THEMATIC type string. program must be non-null.
     */
    public static boolean isThematic(GenericProgramModel program) {
        return TextUtils.equals(program.type, GenericResourceType.THEMATIC.getType());
    }

    /**
     * Only SERIES counts as a TV series type; SEASON and EPISODE do not.
     */
    public static boolean isTVSeriesType(String type) {
        return TextUtils.equals(type, GenericResourceType.SERIES.getType());
    }

    /**
     * The IMDb score with one decimal and '.' as separator whatever the device locale (7.46 gives
     * "7.5", 8 gives "8.0"); a missing or zero score gives "", which hides the rating.
     */
    public static String getImdbRating(GenericProgramModel program) {
        if (program.imdb == null || Math.abs(program.imdb.score) < 1.0e-8) {
            return "";
        }
        return new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format(program.imdb.score);
    }

    /**
     * The IMDb page of the program, or null when it has no IMDb score.
     */
    public static String getImdbUrl(GenericProgramModel program) {
        return program.imdb != null ? program.imdb.url : null;
    }

    /**
     * The program's video materials (trailers and the like, each with its own video URL); null
     * when the program has none.
     */
    public static List<GenericMaterialModel> getMaterials(GenericProgramModel program) {
        return program.trailers;
    }

    /**
     * True for an episode, a season or a series; movies, channels and other types give false.
     * program must be non-null.
     */
    public static boolean isSeriesContainer(GenericProgramModel program) {
        return TextUtils.equals(program.type, GenericResourceType.EPISODE.getType()) ||
            TextUtils.equals(program.type, GenericResourceType.SEASON.getType()) ||
            TextUtils.equals(program.type, GenericResourceType.SERIES.getType());
    }

    /**
     * Uses only the order whose end time is latest; ties keep the first one found, because the
     * comparison is strict. The list is valid when that end is positive and after now. Example:
     * orders ending at 100 and 200 with now 150 give true, and with now 250 give false. A null or
     * empty list gives false.
     */
    public static boolean hasValidPurchasedOrder(List<PurchasedOrder> purchasedOrders, long now) {
        if (purchasedOrders != null && !purchasedOrders.isEmpty()) {
            // Pick the order whose watch period ends last
            PurchasedOrder currentPurchaseOrder = null;
            for (PurchasedOrder purchasedOrder : purchasedOrders) {
                if (currentPurchaseOrder == null ||
                    PublishAndExpiredStatus.getOrderEndMillis(purchasedOrder) > PublishAndExpiredStatus.getOrderEndMillis(currentPurchaseOrder)) {
                    currentPurchaseOrder = purchasedOrder;
                }
            }

            long watchEndtime = PublishAndExpiredStatus.getOrderEndMillis(currentPurchaseOrder);

            if (watchEndtime > 0 && watchEndtime > now) {
                return true;
            }
        }

        return false;
    }

    /**
     * The program-type name of a resource type that has a page of its own (the names getTrackingType
     * maps back): MOVIE gives "Video", SERIES "Series", SEASON "Season", EPISODE "Episode" and
     * CHANNEL "Channel"; any other type, null included, has none and gives null.
     */
    public static String getTypeName(String type) {
        if (TextUtils.equals(type, GenericResourceType.MOVIE.getType())) {
            return "Video";
        } else if (TextUtils.equals(type, GenericResourceType.SERIES.getType())) {
            return "Series";
        } else if (TextUtils.equals(type, GenericResourceType.SEASON.getType())) {
            return "Season";
        } else if (TextUtils.equals(type, GenericResourceType.EPISODE.getType())) {
            return "Episode";
        } else if (TextUtils.equals(type, GenericResourceType.CHANNEL.getType())) {
            return "Channel";
        }
        return null;
    }

    /**
     * A program is premium unless it carries the FREE tag. The program must be non-null.
     */
    public static boolean isPremium(GenericProgramModel program) {
        return !containsString(GqlProgramTag.FREE.getTag(), program.tags);
    }

    /**
     * A program can be played when it is published and carries a video to play. The program must
     * be non-null.
     */
    public static boolean isPlayable(GenericProgramModel program) {
        return program.status == GenericResourceStatus.PUBLISHED && !TextUtils.isEmpty(program.playVideoId);
    }

    /**
     * The payment request for a legacy video: the video as a MOVIE resource, titled as
     * transferModelList titles it (English under an English default locale, else local). A null
     * video gives null.
     */
    public static PaymentExecuteInfo buildPaymentInfo(Video video) {
        if (video == null) {
            return null;
        }

        String title = Locale.getDefault().getLanguage().startsWith("en") ? video.videoTitleEng : video.videoTitleLocal;
        PaymentExecuteInfo info = new PaymentExecuteInfo(video.videoId, GenericResourceType.MOVIE.getType(), title, null);
        info.titleEnglish = video.videoTitleEng;
        return info;
    }

    /**
     * A language tag ("zh_TW", "en", "in-ID") in the form the API takes, by the rule the API host
     * applies to the device locale (ApiHostEnvironment.resolveLocale): zh gives "zh-TW", en gives
     * "en-US", Indonesian gives "in-ID", other languages keep their country. Null or empty gives
     * null.
     */
    public static String convertLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        // Locale.forLanguageTag expects BCP 47 tags, which use hyphens, so underscores are
        // replaced first: "zh_TW" becomes "zh-TW" before parsing.
        return ApiHostEnvironment.resolveLocale(Locale.forLanguageTag(language.replace('_', '-')), null);
    }

    /**
     * Maps the uppercase names MOVIE, EPISODE and CHANNEL to "Video", "Episode" and "Channel". Any
     * other value, such as "SEASON" or null, is returned unchanged.
     */
    public static String toTypeCode(String type) {
        if (TextUtils.equals(type, "MOVIE")) {
            type = "Video";
        } else {
            if (TextUtils.equals(type, "EPISODE")) {
                type = "Episode";
            } else if (TextUtils.equals(type, "CHANNEL")) {
                type = "Channel";
            }
        }
        return type;
    }

    /**
     * The raw list is cast to a GqlGenre list without a check, so an element of another type
     * throws ClassCastException during the loop. A null or empty list gives an empty result, and
     * null elements are skipped.
     */
    public static ArrayList toGenreModels(List list) {
        ArrayList<GenericGenreModel> genredModelRecords = new ArrayList<>();
        if (list != null &&
            list.size() > 0) {
            for (GqlGenre gqlGenre : (List<GqlGenre>) list) {
                if (gqlGenre != null) {
                    genredModelRecords.add(toGenreModel(gqlGenre));
                }
            }
        }
        return genredModelRecords;
    }

    /**
     * The reverse of getTypeName: "Video", "Episode", "Season", "Series" and "Channel" map back to
     * resource type strings. Unlike getTypeName, an unknown value is returned unchanged rather
     * than as null.
     */
    public static String getTrackingType(String type) {
        if ("Video".equals(type)) {
            return GenericResourceType.MOVIE.getType();
        } else {
            if ("Episode".equals(type)) {
                return GenericResourceType.EPISODE.getType();
            } else {
                if ("Season".equals(type)) {
                    return GenericResourceType.SEASON.getType();
                } else if ("Series".equals(type)) {
                    return GenericResourceType.SERIES.getType();
                } else if ("Channel".equals(type)) {
                    return GenericResourceType.CHANNEL.getType();
                } else {
                    return type;
                }
            }
        }
    }

    /**
     * Maps the article records in order, skipping null entries; null records give an empty list.
     */
    public static ArrayList<GenericArticleModel> toArticleModels(GqlArticles gqlArticles) {
        ArrayList<GenericArticleModel> models = new ArrayList<>();

        if (gqlArticles.records != null) {
            for (GqlArticle gqlArticle : gqlArticles.records) {
                if (gqlArticle != null) {
                    models.add(toArticleModel(gqlArticle));
                }
            }
        }

        return models;
    }

    /**
     * Maps an article and its related block. relatedArticles are mapped recursively through this
     * same method, while recommended resources are mapped without children. Null entries in every
     * related list are skipped. gArticle must be non-null.
     */
    public static GenericArticleModel toArticleModel(GqlArticle gArticle) {
        GenericArticleModel articleModel = new GenericArticleModel();
        articleModel.id = gArticle.id;
        articleModel.title = gArticle.title;
        articleModel.url = gArticle.url;
        articleModel.type = gArticle.type;
        articleModel.typeLabel = gArticle.typeLabel;
        articleModel.language = gArticle.language;
        articleModel.countries = gArticle.countries;
        articleModel.template = gArticle.template;
        articleModel.createdDate = gArticle.createdDate;
        articleModel.publishedDate = gArticle.publishedDate;

        if (gArticle.editor != null) {
            GenericEditorModel editor = new GenericEditorModel();
            editor.name = gArticle.editor.name;

            if (gArticle.editor.poster != null) {
                editor.poster = toPosterModel(gArticle.editor.poster);
            }

            articleModel.editor = editor;
        }

        if (gArticle.poster != null) {
            articleModel.poster = toPosterModel(gArticle.poster);
        }

        if (gArticle.related != null) {
            GenericArticleRelatedModel related = new GenericArticleRelatedModel();

            if (gArticle.related.posters != null) {
                ArrayList<GenericPosterModel> posters = new ArrayList<>();
                for (GqlPosters.Poster poster : gArticle.related.posters) {
                    if (poster != null) {
                        posters.add(toPosterModel(poster));
                    }
                }
                related.posters = posters;
            }

            if (gArticle.related.movieTags != null) {
                ArrayList<GenericArticleRelatedModel.GenericArticleTag> tags = new ArrayList<>();
                for (GqlArticleRelated.ArticleTag tag : gArticle.related.movieTags) {
                    if (tag != null) {
                        GenericArticleRelatedModel.GenericArticleTag articleTag = new GenericArticleRelatedModel.GenericArticleTag();
                        articleTag.id = tag.id;
                        articleTag.name = tag.name;
                        tags.add(articleTag);
                    }
                }

                related.movieTags = tags;
            }

            if (gArticle.related.personTags != null) {
                ArrayList<GenericArticleRelatedModel.GenericArticleTag> tags = new ArrayList<>();
                for (GqlArticleRelated.ArticleTag tag : gArticle.related.personTags) {
                    if (tag != null) {
                        GenericArticleRelatedModel.GenericArticleTag articleTag = new GenericArticleRelatedModel.GenericArticleTag();
                        articleTag.id = tag.id;
                        articleTag.name = tag.name;
                        tags.add(articleTag);
                    }
                }

                related.personTags = tags;
            }

            if (gArticle.related.genres != null) {
                ArrayList<GenericGenreModel> genres = new ArrayList<>();
                for (GqlGenre genre : gArticle.related.genres) {
                    if (genre != null) {
                        genres.add(toGenreModel(genre));
                    }
                }

                related.genres = genres;
            }

            if (gArticle.related.relatedArticles != null) {
                ArrayList<GenericArticleModel> relatedArticles = new ArrayList<>();
                for (GqlArticle gqlRelatedArticle : gArticle.related.relatedArticles) {
                    if (gqlRelatedArticle != null) {
                        relatedArticles.add(toArticleModel(gqlRelatedArticle));
                    }
                }

                related.relatedArticles = relatedArticles;
            }

            if (gArticle.related.recommendedResources != null) {
                ArrayList<GenericProgramModel> recommendedResources = new ArrayList<>();
                for (GqlProgram recommendedResource : gArticle.related.recommendedResources) {
                    if (recommendedResource != null) {
                        recommendedResources.add(toGenericProgramModel(recommendedResource, false));
                    }
                }

                related.recommendedResources = recommendedResources;
            }

            articleModel.related = related;
        }

        // content is copied last, as a plain reference after the related block is built.
        articleModel.content = gArticle.content;

        return articleModel;
    }

    /**
     * Each group is filled only when present, so an absent group stays null, unlike the Program
     * path, which creates empty lists. Every person is typed by the group it came from, and null
     * persons are skipped. gCastAndCrew must be non-null.
     */
    public static GenericCastAndCrewModel toCastAndCrewModel(GqlCastAndCrew gCastAndCrew) {
        GenericCastAndCrewModel castAndCrewModel = new GenericCastAndCrewModel();
        castAndCrewModel.displayType = gCastAndCrew.displayType;

        if (gCastAndCrew.directors != null) {
            ArrayList<GenericPersonModel> directors = new ArrayList<>();
            for (GqlPerson gqlPerson : gCastAndCrew.directors) {
                if (gqlPerson != null) {
                    directors.add(toPersonModel(gqlPerson, GenericCastAndCrewType.DIRECTOR));
                }
            }

            castAndCrewModel.directors = directors;
        }

        if (gCastAndCrew.screenWriters != null) {
            ArrayList<GenericPersonModel> screenWriters = new ArrayList<>();
            for (GqlPerson gqlPerson : gCastAndCrew.screenWriters) {
                if (gqlPerson != null) {
                    screenWriters.add(toPersonModel(gqlPerson, GenericCastAndCrewType.SCREENWRITER));
                }
            }

            castAndCrewModel.screenwriters = screenWriters;
        }

        if (gCastAndCrew.producers != null) {
            ArrayList<GenericPersonModel> producers = new ArrayList<>();
            for (GqlPerson gqlPerson : gCastAndCrew.producers) {
                if (gqlPerson != null) {
                    producers.add(toPersonModel(gqlPerson, GenericCastAndCrewType.PRODUCER));
                }
            }

            castAndCrewModel.producers = producers;
        }

        if (gCastAndCrew.cast != null) {
            ArrayList<GenericPersonModel> cast = new ArrayList<>();
            for (GqlPerson gqlPerson : gCastAndCrew.cast) {
                if (gqlPerson != null) {
                    cast.add(toPersonModel(gqlPerson, GenericCastAndCrewType.CAST));
                }
            }
            castAndCrewModel.cast = cast;
        }

        return castAndCrewModel;
    }

    /**
     * Maps only the main genre list. Neither the main entries nor their arguments are
     * null-checked, so a null entry in either list throws.
     */
    public static GenericCurationGenresModel toCurationGenresModel(GqlCurationGenres gCurationGenres) {
        GenericCurationGenresModel curationGenresModel = new GenericCurationGenresModel();

        if (gCurationGenres.main != null) {
            ArrayList<GenericCurationGenresModel.GenericCurationGenreModel> mainDataList = new ArrayList<>();
            for (GqlCurationGenre main : gCurationGenres.main) {
                GenericCurationGenresModel.GenericCurationGenreModel mainModel = new GenericCurationGenresModel.GenericCurationGenreModel();

                mainModel.id = main.id;

                if (main.title != null) {
                    mainModel.title = main.title.local;
                    mainModel.titleEng = main.title.eng;
                }

                if (main.posters != null) {
                    mainModel.posterList = toPostersModel(main.posters);
                }

                mainModel.path = main.path;

                if (main.arguments != null) {
                    ArrayList<GenericCurationModel.GenericCurationArgumentModel> argumentModels = new ArrayList<>();
                    for (GqlNameValuePair argument : main.arguments) {
                        GenericCurationModel.GenericCurationArgumentModel argumentModel = new GenericCurationModel.GenericCurationArgumentModel();
                        argumentModel.name = argument.name;
                        argumentModel.value = argument.value;

                        argumentModels.add(argumentModel);
                    }

                    mainModel.argumentList = argumentModels;
                }

                mainDataList.add(mainModel);
            }

            curationGenresModel.mainList = mainDataList;
        }

        return curationGenresModel;
    }

    /**
     * The model id is prefix, keyName and index joined by underscores: prefix "" with keyName
     * "top" at index 0 gives "_top_0", and a tab named "home" at index 2 gives "home_top_2".
     * Argument and ad entries are not null-checked. gCuration must be non-null.
     */
    public static GenericCurationModel toCurationModel(String prefix, int index, GqlCuration gCuration) {
        GenericCurationModel curationModel = new GenericCurationModel(new StringBuilder().append(prefix).append("_").append(gCuration.keyName).append("_").append(index).toString());
        curationModel.type = gCuration.type;
        curationModel.keyName = gCuration.keyName;
        curationModel.contentType = gCuration.contentType;
        curationModel.style = gCuration.style;
        curationModel.title = gCuration.title;
        curationModel.subtitle = gCuration.subtitle;
        curationModel.showSeeAll = gCuration.showSeeAll;

        if (gCuration.arguments != null) {
            ArrayList<GenericCurationModel.GenericCurationArgumentModel> argumentModels = new ArrayList<>();
            for (GqlNameValuePair argument : gCuration.arguments) {
                GenericCurationModel.GenericCurationArgumentModel argumentModel = new GenericCurationModel.GenericCurationArgumentModel();
                argumentModel.name = argument.name;
                argumentModel.value = argument.value;
                argumentModels.add(argumentModel);
            }

            curationModel.argumentList = argumentModels;
        }

        if (gCuration.ads != null) {
            ArrayList<GenericCurationAdModel> adModels = new ArrayList<>();
            for (GqlCurationAd ad : gCuration.ads) {
                GenericCurationAdModel adModel = new GenericCurationAdModel();
                adModel.contentType = ad.contentType;
                adModel.title = ad.title;

                if (ad.poster != null) {
                    adModel.poster = toPosterModel(ad.poster);
                }

                adModel.dataType = ad.dataType;
                adModel.link = ad.link;

                if (ad.arguments != null) {
                    ArrayList<GenericCurationModel.GenericCurationArgumentModel> adArgumentModels = new ArrayList<>();
                    for (GqlNameValuePair adArgument : ad.arguments) {
                        GenericCurationModel.GenericCurationArgumentModel adArgumentModel = new GenericCurationModel.GenericCurationArgumentModel();
                        adArgumentModel.name = adArgument.name;
                        adArgumentModel.value = adArgument.value;

                        adArgumentModels.add(adArgumentModel);
                    }

                    adModel.argumentList = adArgumentModels;
                }

                adModels.add(adModel);
            }

            curationModel.adList = adModels;
        }

        return curationModel;
    }

    public static GenericCurationPackageModel toCurationPackageModel(GqlCurationPackage curationPackage) {
        GenericCurationPackageModel model = new GenericCurationPackageModel();

        model.name = curationPackage.name;
        model.type = curationPackage.type;
        model.version = curationPackage.version;
        model.country = curationPackage.country;
        model.languageList = curationPackage.languages;
        model.publishedDate = curationPackage.publishedDate;
        model.updatedDate = curationPackage.updatedDate;
        model.packageType = curationPackage.packageType;

        if (curationPackage.curations != null) {
            ArrayList<GenericCurationModel> curationList = new ArrayList<>();
            // The index passed on is the position in the source list, counting null slots. With
            // curations [a, null, b], the curation b gets index 2, not 1, so its id keeps its
            // source position.
            for (int i = 0; i < curationPackage.curations.size(); i++) {
                GqlCuration curation = curationPackage.curations.get(i);

                if (curation != null) {
                    curationList.add(toCurationModel("", i, curation));

                }

                model.curationList = curationList;
            }
        }

        // Null tabs are skipped. Each tab's curations take the tab name as their id prefix, so ids
        // stay distinct across tabs. Tab curations, banners and genres are not null-checked per
        // entry.
        if (curationPackage.tabs != null) {
            ArrayList<GenericCurationTabModel> tabList = new ArrayList<>();
            for (GqlCurationTab tab : curationPackage.tabs) {
                if (tab != null) {
                    GenericCurationTabModel tabModel = new GenericCurationTabModel();
                    tabModel.name = tab.name;
                    tabModel.type = tab.type;
                    tabModel.version = tab.version;
                    tabModel.title = tab.title;
                    tabModel.description = tab.description;
                    if (tab.cta != null) {
                        GenericCurationTabModel.GenericCurationCtaModel cta = new GenericCurationTabModel.GenericCurationCtaModel();
                        cta.type = tab.cta.type;
                        cta.actionTitle = tab.cta.actionTitle;
                        cta.action = tab.cta.action;
                        cta.actionUrl = tab.cta.actionUrl;
                        tabModel.cta = cta;
                    }
                    tabModel.split = tab.split;
                    if (tab.genres != null) {
                        GqlCurationGenres genres = tab.genres;
                        tabModel.genre = toCurationGenresModel(genres);
                    }

                    if (tab.curations != null) {
                        ArrayList<GenericCurationModel> tabCurationList = new ArrayList<>();
                        for (int i = 0; i < tab.curations.size(); i++) {
                            GqlCuration curation = tab.curations.get(i);
                            // Tab curation entries are passed on without a null check, so a null
                            // curation in a tab throws in toCurationModel.
                            tabCurationList.add(toCurationModel(tab.name, i, curation));
                        }

                        tabModel.curationList = tabCurationList;
                    }

                    if (tab.titlePoster != null) {
                        tabModel.titleImage = toPosterModel(tab.titlePoster);
                    }

                    if (tab.banners != null) {
                        ArrayList<GenericPostersModel> banners = new ArrayList<>();
                        for (GqlPosters gPosters : tab.banners) {
                            banners.add(toPostersModel(gPosters));
                        }

                        tabModel.bannerList = banners;
                    }

                    if (tab.titlePosters != null) {
                        GenericCurationTabModel.GenericCurationTabTitlePostersModel titlePostersModel = new GenericCurationTabModel.GenericCurationTabTitlePostersModel();
                        titlePostersModel.mobileFocused = tab.titlePosters.mobileFocused != null ? toPosterModel(tab.titlePosters.mobileFocused) : null;
                        titlePostersModel.mobileUnfocused = tab.titlePosters.mobileUnfocused != null ? toPosterModel(tab.titlePosters.mobileUnfocused) : null;
                        titlePostersModel.tvFocused = tab.titlePosters.tvFocused != null ? toPosterModel(tab.titlePosters.tvFocused) : null;
                        titlePostersModel.tvUnfocused = tab.titlePosters.tvUnfocused != null ? toPosterModel(tab.titlePosters.tvUnfocused) : null;
                        tabModel.titleImages = titlePostersModel;
                    }

                    tabList.add(tabModel);
                }
            }
            model.tabList = tabList;
        }

        if (curationPackage.genres != null) {
            model.genre = toCurationGenresModel(curationPackage.genres);
        }

        return model;
    }

    /**
     * Recursive: each non-null child genre is mapped the same way, so the whole genre tree is
     * copied. A null title leaves both title fields null. gqlGenre must be non-null.
     */
    public static GenericGenreModel toGenreModel(GqlGenre gqlGenre) {
        GenericGenreModel genreModel = new GenericGenreModel();
        genreModel.id = gqlGenre.id;

        if (gqlGenre.title != null) {
            genreModel.title = gqlGenre.title.local;
            genreModel.titleEng = gqlGenre.title.eng;
        }

        genreModel.description = gqlGenre.description;

        if (gqlGenre.children != null) {
            ArrayList<GenericGenreModel> children = new ArrayList<>();
            for (GqlGenre child : gqlGenre.children) {
                if (child != null) {
                    children.add(toGenreModel(child));
                }
            }

            genreModel.children = children;
        }

        return genreModel;
    }

    /**
     * Copies the trailer fields and maps its posters when present. gqlTrailer must be non-null.
     */
    public static GenericMaterialModel transferTrailerModel(GqlTrailer gqlTrailer) {
        GenericMaterialModel trailerModel = new GenericMaterialModel();
        trailerModel.id = gqlTrailer.id;
        trailerModel.type = gqlTrailer.type;
        trailerModel.title = gqlTrailer.title;
        trailerModel.videoUrl = gqlTrailer.videoUrl;

        if (gqlTrailer.posters != null) {
            trailerModel.posters = toPostersModel(gqlTrailer.posters);
        }

        return trailerModel;
    }

    /**
     * The role comes from the caller's type, not from the person, which is why award persons all
     * become CAST. gqlPerson and type must be non-null.
     */
    public static GenericPersonModel toPersonModel(GqlPerson gqlPerson, GenericCastAndCrewType type) {
        GenericPersonModel personModel = new GenericPersonModel();
        personModel.id = gqlPerson.id;
        personModel.name = gqlPerson.name;
        personModel.photoUrl = gqlPerson.photoUrl;
        personModel.type = type.getType();
        return personModel;
    }

    /**
     * Keeps only the photo URL of the poster. poster must be non-null.
     */
    public static GenericPosterModel toPosterModel(GqlPosters.Poster poster) {
        GenericPosterModel posterModel = new GenericPosterModel();
        posterModel.photoUrl = poster.photoUrl;
        return posterModel;
    }
}
