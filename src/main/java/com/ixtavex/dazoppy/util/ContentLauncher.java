/*
 * Provides static helpers that turn UI actions into activity launches, either by building an
 * Intent with extras or by calling a target activity's own static start method. Many player and
 * detail entries set UserSession state to 0 before starting MoviePlayerActivity. openPlayback is
 * the one branching entry: depending on AppConfig.playerMode it either wraps its arguments in a
 * PlaybackEvent for PlaybackEventManager or opens the detail page directly. onDownloadStarted and
 * openDetailAndDismiss share one sequence: launch a page, post ActivityHandler work for the
 * calling activity through WeakContextHandler, then finish the caller if it is a SplashActivity.
 */
package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.manager.controller.ActivityHandler;
import com.ixtavex.dazoppy.core.manager.controller.PlaybackEventManager;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.event.PlaybackEvent;
import com.ixtavex.dazoppy.mvc.activity.AccountSignUpActivity;
import com.ixtavex.dazoppy.mvc.activity.VerifyCodeActivity;
import com.ixtavex.dazoppy.mvc.activity.LoginActivity;
import com.ixtavex.dazoppy.ui.activity.SubscriptionActivity;
import com.ixtavex.dazoppy.ui.activity.MoviePlayerActivity;
import com.ixtavex.dazoppy.ui.activity.CancelSubActivity;
import com.ixtavex.dazoppy.ui.activity.GenreActivity;
import com.ixtavex.dazoppy.ui.activity.CategoryActivity;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.activity.DownloadActivity;
import com.ixtavex.dazoppy.ui.activity.ContainerActivity;
import com.ixtavex.dazoppy.ui.activity.CastControlActivity;
import com.ixtavex.dazoppy.ui.activity.FavoriteActivity;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.activity.SplashActivity;
import com.ixtavex.dazoppy.ui.activity.SearchResultActivity;
import com.ixtavex.dazoppy.ui.activity.HistoryActivity;
import com.ixtavex.dazoppy.ui.activity.PageType;
import com.ixtavex.dazoppy.ui.activity.SearchHomeActivity;
import com.ixtavex.dazoppy.ui.activity.ShortVideoActivity;
import com.ixtavex.dazoppy.ui.activity.WebContainerActivity;
import com.ixtavex.dazoppy.ui.fragment.FeedbackFragment;
import com.ixtavex.dazoppy.ui.fragment.SearchFragment;

import java.util.List;

/**
 * Holds no state; every member is static and works only with the Context passed in.
 */
public class ContentLauncher {

    /**
     * Resets the session state to 0, then forwards the title, cover, path and ids to
     * MoviePlayerActivity with four false flags, an empty string, the runwithvpn flag and 1.0F.
     */
    public static void openDetailWithSource(Context context, String title, String subt, String cover, int showType,
                                            int position, String path, int source, String movieId, String watchId, boolean runwithvpn) {
        UserSession.setState(0);
        MoviePlayerActivity.startMyActivity(context, title, subt, cover, path, source, showType, movieId, watchId, false, false, false, false, "", runwithvpn, 1.0F);
    }

    /**
     * Uses the other MoviePlayerActivity overload, the one that takes the background, description
     * and list position; the fixed trailing arguments are the same as in openDetailWithSource.
     */
    public static void openDetailPage(Context context, String bg, String title, String descripe, int position, String cbow, int showType, String movieId, String watchId, boolean runwithvpn) {
        UserSession.setState(0);
        MoviePlayerActivity.startMyActivity(context, bg, title, descripe, cbow, showType, position,movieId, watchId, false, false, false, false, "", runwithvpn, 1.0F);
    }

    /**
     * When playerMode is 0, packs every argument into a PlaybackEvent with showType fixed at 14
     * and returns without launching anything unless a preference flag allows it. Any other
     * playerMode skips the event and opens the detail page directly, with isRecomandType false and
     * seekTo 0.
     */
    public static void openPlayback(Context context, String title, String episodeTitle, String cover, String path, String movieId, String watchId, String season_id, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist, String ttsourece) {
        if (AppConfig.getInstance().playerMode == 0) {
            PlaybackEvent event = new PlaybackEvent();
            event.setContext(context);
            event.setShowType(14);
            event.setMovieId(movieId);
            event.setWatch_id(watchId);
            event.setSeason_id(season_id);
            event.setPath(path);
            event.setSource(source);
            event.settitle(episodeTitle);
            event.setTVtitle(title);
            event.setCover(cover);
            event.setBeanlist(beanlist);
            event.setTtsource(ttsourece);

            // Handled only when one of the two preference flags is set.
            if (!PreferenceUtil.getBoolean2(context, PrefKeys.encodedString32, false)) {
                // The second flag is read through a different preference helper and unboxed with a
                // cast, so the stored value must be a Boolean. When both flags are false the
                // method returns here and the event is dropped.
                boolean enabled = (boolean)ObjectPreferenceUtil.get(context, PrefKeys.encodedString10, false);
                if (!enabled) {
                    return;
                }
            }

            // The usage report (value 3) is sent only when the manager reports that it handled the
            // event.
            if (PlaybackEventManager.getInstance().handle(context, event)) {
                EventReporter.reportIntValue(3);
            }
        } else {
            openDetailPageWithState(context, title, episodeTitle, cover, path, movieId, watchId, season_id, source, beanlist, false, 0, ttsourece);
        }
    }


    /**
     * ContainerActivity picks its page from the BUNDLE_KEY_PAGE value and takes the page arguments
     * as a nested Bundle under BUNDLE_KEY_ARGS. Here that Bundle carries only the app name as the
     * title.
     */
    public static void openPolicyPage(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(ContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.app_name));
        Intent pageIntent = new Intent(context, ContainerActivity.class);
        pageIntent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.POLICY.getValue());
        pageIntent.putExtra(ContainerActivity.BUNDLE_KEY_ARGS, bundle);
        context.startActivity(pageIntent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as the
     * application. The page id travels under a key supplied by StringDecoder.
     */
    public static void openPageById(Context context, int pageid) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageid);
        context.startActivity(intent);
    }

    /**
     * Same launch as openPageById, plus the search word under SearchFragment.SEARCHWORD so the
     * search page has a query to work from.
     */
    public static void openSearchResults(Context context, int pageid, String wordd) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageid);
        intent.putExtra(SearchFragment.SEARCHWORD, wordd);
        context.startActivity(intent);
    }

    /**
     * Has no FLAG_ACTIVITY_NEW_TASK, so the settings page opens in the caller's task; this is why
     * the caller must be an Activity.
     */
    public static void openSettingsFromActivity(Activity context) {
        Bundle bundle = new Bundle();
        bundle.putString(ContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.action_settings));
        Intent pageIntent = new Intent(context, ContainerActivity.class);
        pageIntent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.SETTING.getValue());
        pageIntent.putExtra(ContainerActivity.BUNDLE_KEY_ARGS, bundle);
        context.startActivity(pageIntent);
    }

    /**
     * Same settings launch as openSettingsFromActivity, but FLAG_ACTIVITY_NEW_TASK lets any
     * Context start it.
     */
    public static void openSettings(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(ContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.action_settings));
        Intent pageIntent = new Intent(context, ContainerActivity.class);
        pageIntent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.SETTING.getValue());
        pageIntent.putExtra(ContainerActivity.BUNDLE_KEY_ARGS, bundle);
        pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pageIntent);
    }

    public static void openSubscriptionPage(Context context, String landingpageid) {
        Intent subscriptionIntent = new Intent(context, SubscriptionActivity.class);
        subscriptionIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        context.startActivity(subscriptionIntent);
    }

    /**
     * Unlike the policy and settings pages, the title goes in as a top-level extra rather than
     * inside a nested BUNDLE_KEY_ARGS Bundle.
     */
    public static void openFamilyFaq(Context context, String title) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FAMILFAQ.getValue());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    /**
     * startActivityForResult needs an Activity. fromenstitle doubles as the request code, so the
     * caller's onActivityResult receives that same value back.
     */
    public static void openPageForResult(Activity context, String URL, int fromenstitle) {

        Intent intent = new Intent(context, AccountSignUpActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), URL);
        context.startActivityForResult(intent, fromenstitle);

    }

    /**
     * Starts the same activity as openPageForResult with one string extra, but without waiting for
     * a result.
     */
    public static void openSearchPage(Context context, String country) {
        Intent intent = new Intent(context, AccountSignUpActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), country);
        context.startActivity(intent);
    }

    public static void openCategoryPage(Context context, int menu) {
        CategoryActivity.startActivity(context, menu);
    }

    /**
     * The URL and the title are each stored under their own StringDecoder key; if the two keys are
     * equal, the title overwrites the URL.
     */
    public static void openWebPage(Activity context, String URL, String title) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), URL);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    public static void openCountryPage(Context context, String id, int fromTag, int position) {
        ShortVideoActivity.startMyActivity(context, id, fromTag, position);
    }

    public static void openProfilePage(Context context, String profile_photo, String email, String name) {
        VerifyCodeActivity.startActivity(context, profile_photo, name, email);
    }

    public static void openCancelSubscription(Context context, int passOutTime) {
        CancelSubActivity.startActivity(context, passOutTime);
    }

    public static void openHistoryPage(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Differs from openHome only in the intent action taken from PrefKeys.
     */
    public static void openHomeWithAction(Context context) {
        Intent homepageIntent = new Intent(context, HomeActivity.class);
        homepageIntent.setAction(PrefKeys.encodedString12);
        homepageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homepageIntent);
    }

    public static void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openFavoritePage(Context context) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        context.startActivity(intent);
    }

    public static void openDownloadPage(Context context, String bg, String title, int position, String cbow) {
        DownloadActivity.startMyActivity(context,  bg, title, position, cbow);
    }

    /**
     * Returns without doing anything for a null activity or an empty URL. Otherwise passes the
     * URL, title and tag as three separate extras to CastControlActivity.
     */
    public static void openExternalLink(Activity context, String URL, String title, String tag, int fromSplash) {
        if (context == null || TextUtils.isEmpty(URL)) {
            return;
        }
        // Links that point back into this app are ignored.
        if (URL.contains(context.getPackageName())) {
            return;
        }
        Intent intent = new Intent(context, CastControlActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), URL);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        context.startActivity(intent);
    }



    /**
     * Forwards unchanged to openSearchResultPageDirect.
     */
    public static void openSearchResultPage(Context context, String naccount, String item, String str) {
        openSearchResultPageDirect(context, naccount, item, str);
    }

    public static void openSearchResultPageDirect(Context context, String naccount, String item, String str) {
        SearchResultActivity.startMyActivity(context, naccount, item, str);
    }

    /**
     * WebContainerActivity takes the title first, then the collection, a fixed 1 and the URL last;
     * the order differs from this method's parameters.
     */
    public static void openTopicPage(Context context, String URL, String title, String mycollection) {
        WebContainerActivity.startActivity(context, title, mycollection, 1, URL);
    }

    /**
     * Maps the parameters onto FeedbackFragment keys: URL goes under BUNDLE_KEY_TITLE, title under
     * FB_MID, fromWhere under FB_SUBTITLE_SOURCE and cc_lang under FB_SUBTITLE_CC_LANG. The
     * feedback type is fixed at 5 and the text is FeedbackFragment.subtitleTips, all on the
     * FEEDBACK_FAQ page.
     */
    public static void openFeedbackPage(Context context, String URL, String title, int fromWhere, String cc_lang){
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_TITLE, URL);
        intent.putExtra(FeedbackFragment.FB_TYPE, 5);
        intent.putExtra(FeedbackFragment.FB_TEXT, FeedbackFragment.subtitleTips);
        intent.putExtra(FeedbackFragment.FB_MID, title);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, fromWhere);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG, cc_lang);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_FAQ.getValue());
        context.startActivity(intent);
    }

    /**
     * Opens the FEEDBACK_FAQ page with no other extras.
     */
    public static void openFeedbackFaq(Context context){
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_FAQ.getValue());
        context.startActivity(intent);
    }

    /**
     * Same page as openFeedbackFaq, but also sets the feedback type to 19.
     */
    public static void openFeedbackFaqWithType(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_FAQ.getValue());
        intent.putExtra(FeedbackFragment.FB_TYPE, 19);
        context.startActivity(intent);
    }

    public static void openGenrePage(Context context, int pid) {
        GenreActivity.startMyActivity(context, pid);
    }

    /**
     * Unlike openGenrePage, writes the id into the Intent itself as a string (for example 12
     * becomes "12") and adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context works.
     */
    public static void openGenrePageById(Context context, int pid) {
        Intent intent = new Intent(context, GenreActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pid+"");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Performs the same GenreActivity launch as openGenrePage.
     */
    public static void openGenrePageFromActivity(Activity context, int pid, int position) {
        GenreActivity.startMyActivity(context, pid);
    }

    /**
     * The title is passed twice, filling both text arguments of SplashActivity.startMyActivity.
     */
    public static void openSplashPage(Context context, String URL, String title) {
        SplashActivity.startMyActivity(context, URL, title, title);
    }

    /**
     * Builds the Intent with the application context but starts it from the given context, with
     * the PrefKeys extra set to 1. A BaseActivity caller is finished only after startActivity, so
     * the home screen replaces it; other contexts are left open.
     */
    public static void openHomeAndFinish(Context context) {
        BaseActivity activity = null;
        if(context instanceof BaseActivity) {
            activity = (BaseActivity)context;
        }
        Intent homepageIntent = new Intent(App.getContext(), HomeActivity.class);
        homepageIntent.putExtra(PrefKeys.encodedString6, 1);
        context.startActivity(homepageIntent);
        if(activity != null) {
            activity.finish();
        }
    }

    /**
     * The PrefKeys extra is set before the caller's extras are merged. An entry in extra with the
     * same key therefore replaces the 1, for example with 0. The data Uri is attached only when it
     * is non-null.
     */
    public static void openHomeWithData(Context context, Bundle extra, Uri data) {
        Intent homepageIntent = new Intent(App.getContext(), HomeActivity.class);
        homepageIntent.putExtra(PrefKeys.encodedString6, 1);
        if(extra != null) {
            homepageIntent.putExtras(extra);
        }
        if (data != null) {
            homepageIntent.setData(data);
        }
        context.startActivity(homepageIntent);
    }

    /**
     * Forwards unchanged to openPlayback, so the same playerMode and preference checks apply.
     */
    public static void openPlaybackFromList(Context context, String title, String episodeTitle, String cover, String path, String movieId, String watchId, String season_id, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist, String ttsourece) {
        openPlayback(context, title, episodeTitle, cover, path, movieId, watchId, season_id, source, beanlist, ttsourece);
    }

    /**
     * Resets the session state even when context is null; only the MoviePlayerActivity launch is
     * skipped in that case. The launch passes the movie, season and watch ids, the title, a fixed
     * 1, the source, two empty strings, four false flags, an empty string, true and 1.0F.
     */
    public static void openDetailPageWithState(Context context, String title, String episodeTitle, String cover, String path, String movieId, String watchId, String season_id, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist, boolean isRecomandType, int seekTo, String ttsourece) {
        UserSession.setState(0);

        if (context != null) {
            MoviePlayerActivity.startMyActivity(context, movieId, season_id, watchId, title, 1, source, "", "", false, false, false, false, "", true, 1.0F);
        }
    }

    /**
     * When DataSource.isDowbload() is true, opens the player page with its first flag false and
     * variant as isFirst. It then queues ActivityHandler work for the caller. A SplashActivity
     * caller is finished whether or not that check passed.
     */
    public static void onDownloadStarted(Context context, String title, String description, int position, int type, String extra, String extra2, boolean variant) {
        if (DataSource.isDowbload()) {
            openPlayerPage(context, title, description, position, type, extra, extra2, false, variant);
            // Posting defers ActivityHandler.handle until the handler processes the message, after
            // this method has returned. The instanceof check is made again inside the runnable
            // because the context could be of any type.
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if(context instanceof Activity) {
                        ActivityHandler.getInstance().handle((Activity)context);
                    }
                }
            });
        }

        if(context instanceof SplashActivity) {
            SplashActivity activity = (SplashActivity)context;
            activity.finish();
        }
    }


    /**
     * Resets the session state, then launches the player with the title and two empty strings.
     * extra, showType and position fill the media arguments, and flag becomes the boolean after
     * the empty string.
     */
    public static void openDetailPageSimple(Context context,
                                            String title,
                                            String description,
                                            int position,
                                            int type,
                                            String extra,
                                            int showType,
                                            String extra2,
                                            String extra3,
                                            boolean flag) {
        UserSession.setState(0);
        MoviePlayerActivity.startMyActivity(context, title, "", "", extra, showType, position, extra2, extra3, false, false, false, false, "", flag, 1.0F);
    }

    /**
     * A null context returns before the session state is touched. Otherwise flag fills the first
     * of the five booleans and isFirst the one after the empty string.
     */
    public static void openPlayerPage(Context context,
                                      String title,
                                      String description,
                                      int position,
                                      int type,
                                      String extra,
                                      String extra2,
                                      boolean flag,
                                      boolean isFirst) {
        if (context == null) {
            return;
        }
        UserSession.setState(0);
        MoviePlayerActivity.startMyActivity(context, title, description, extra, extra2, type, position, "", "", flag, false, false, false, "", isFirst, 1.0F);
    }

    /**
     * Runs the same three steps as onDownloadStarted, but with no download check. It opens the
     * detail page through openDetailWithSource, posts ActivityHandler work for an Activity caller,
     * and immediately finishes a SplashActivity caller.
     */
    public static void openDetailAndDismiss(Context context,
                                            String title,
                                            String description,
                                            String extra,
                                            int position,
                                            int type,
                                            String extra2,
                                            int showType,
                                            String extra3,
                                            String extra4,
                                            boolean flag) {
        openDetailWithSource(context, title, description, extra, position, type, extra2, showType, extra3, extra4, flag);
        WeakContextHandler.getInstance(context).post(new Runnable() {
            @Override
            public void run() {
                if(context instanceof  Activity) {
                    ActivityHandler.getInstance().handle((Activity)context);
                }

            }
        });
        if(context instanceof SplashActivity) {
            SplashActivity activity = (SplashActivity)context;
            activity.finish();
        }
    }

    public static void noOpStringInts(Context context, String title, int position, int type) {
    }

    public static void noOpInts(Context context, int position, int type) {
    }

    public static void noOpMixed(Context context, String title, int position, int type, int a, int b) {
    }

}
