/*
 * Shows a news feed screen whose content is an HTML page embedded in the code and rendered by a
 * WebView, with the status bar tinted in the app's blue. onCreate inflates the view binding and
 * sets it as content, then tints the status bar, then configures and loads the WebView. The page
 * pulls in a third-party feed embed script and moment.js, defines a French moment locale, and
 * declares a translateDates() function that rewrites each post's date once the feed has rendered.
 * All of this runs once per activity creation, with no state shared between the steps beyond the
 * binding.
 */
package fr.renvebex.mysynchrone.ui.news.list

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityArticleListBinding
import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.viewmodel.news.ArticleListViewModel

class ArticleListActivity : AppCompatActivity() {

    private var listViewModel: ArticleListViewModel? = null
    private var listAdapter: ArticleListAdapter? = null
    private var articles = ArrayList<Article>()
    private lateinit var binding: ActivityArticleListBinding

    /**
     * The binding has to be inflated and assigned before loadWebView runs, because that method
     * reads the lateinit binding and would throw UninitializedPropertyAccessException otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.changeStatusBarColor()
        this.loadWebView()
    }

    private fun changeStatusBarColor() {
        val window: Window = this.window

        // Setting statusBarColor only has a visible effect when the window draws the system bar
        // backgrounds itself, so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ContextCompat resolves the colour resource against this activity's theme and turns it
        // into an ARGB int, which is the form the window property takes.
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_synchrone)
    }

    /**
     * The page is rebuilt and reloaded from the string on every creation, so a configuration
     * change that recreates the activity fetches the feed again.
     */
    private fun loadWebView() {
        // Installing a WebChromeClient gives the page browser UI behaviour such as JavaScript
        // dialogs, console messages and progress; without one the WebView drops those events.
        binding.newsWebView.webChromeClient = WebChromeClient()
        // JavaScript is required because the feed list is empty markup that only the embed script
        // fills in, and translateDates also runs as script; with this off the page shows no posts.
        binding.newsWebView.settings.javaScriptEnabled = true
        // The base URL gives the inline page an origin on the feed asset host, so relative
        // references resolve there and the scripts load as if served from that site; the history
        // URL is null. The feed element asks for one column and names translateDates() in its
        // data-after attribute. translateDates finds every .j-date element, parses its datetime
        // attribute with moment in the French locale, and writes "D MMM YY" for Twitter dates, or
        // else a relative time. For example, a post three days old becomes "il y a 3 jours", built
        // from the past pattern 'il y a %s' and the dd pattern '%d jours'.
        binding.newsWebView.loadDataWithBaseURL("https://assets.juicer.io/", "<!DOCTYPE html>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <meta charset=\"utf-8\">\n" +
                "\n" +
                "    <title>Acme News</title>\n" +
                "    <link href=\"https://assets.juicer.io/embed.css\" media=\"all\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <style type=\"text/css\">\n" +
                "      body {margin: 0px;}\n" +
                "      .j-stacker-wrapper {background-color: #17313a; margin-left: 0px !important; margin-right: 0px !important;}\n" +
                "      .j-instagram .j-twitter .j-linkedin {height: 390px;  overflow: hidden;}\n" +
                "      .j-twitter .j-poster {display: none;}\n" +
                "      .j-instagram img {position: relative;z-index: 10;}\n" +
                "      .juicer-feed{display: block; border-width: 0px 0px 0px 0px;}\n" +
                "      .juicer-feed.modern li.feed-item{border-width: 0px 0px 0px 0px;}\n" +
                "    </style>\n" +
                "  </head>\n" +
                "\n" +
                "  <body>\n" +
                "    <ul class=\"juicer-feed\" data-feed-id=\"synchronefr\" data-columns=\"1\" data-origin=\"embed-code\" data-after=\"translateDates()\" data-overlay=\"false\"></ul>\n" +
                "  </body>\n" +
                "\n" +
                "  <script src=\"https://cdnjs.cloudflare.com/ajax/libs/moment.js/2.29.4/moment.min.js\" crossorigin=\"anonymous\" referrerpolicy=\"no-referrer\"></script>\n" +
                "  <script src=\"https://assets.juicer.io/embed.js\" type=\"text/javascript\"></script>\n" +
                "  <script type=\"text/javascript\">\n" +
                "\n" +
                "    moment.locale('fr', {\n" +
                "        months : 'janvier_février_mars_avril_mai_juin_juillet_août_septembre_octobre_novembre_décembre'.split('_'),\n" +
                "        monthsShort : 'janv._févr._mars_avr._mai_juin_juil._août_sept._oct._nov._déc.'.split('_'),\n" +
                "        monthsParseExact : true,\n" +
                "        weekdays : 'dimanche_lundi_mardi_mercredi_jeudi_vendredi_samedi'.split('_'),\n" +
                "        weekdaysShort : 'dim._lun._mar._mer._jeu._ven._sam.'.split('_'),\n" +
                "        weekdaysMin : 'Di_Lu_Ma_Me_Je_Ve_Sa'.split('_'),\n" +
                "        weekdaysParseExact : true,\n" +
                "        longDateFormat : {\n" +
                "            LT : 'HH:mm',\n" +
                "            LTS : 'HH:mm:ss',\n" +
                "            L : 'DD/MM/YYYY',\n" +
                "            LL : 'D MMMM YYYY',\n" +
                "            LLL : 'D MMMM YYYY HH:mm',\n" +
                "            LLLL : 'dddd D MMMM YYYY HH:mm'\n" +
                "        },\n" +
                "        calendar : {\n" +
                "            sameDay : '[Aujourd’hui à] LT',\n" +
                "            nextDay : '[Demain à] LT',\n" +
                "            nextWeek : 'dddd [à] LT',\n" +
                "            lastDay : '[Hier à] LT',\n" +
                "            lastWeek : 'dddd [dernier à] LT',\n" +
                "            sameElse : 'L'\n" +
                "        },\n" +
                "        relativeTime : {\n" +
                "            future : 'dans %s',\n" +
                "            past : 'il y a %s',\n" +
                "            s : 'quelques secondes',\n" +
                "            m : 'une minute',\n" +
                "            mm : '%d minutes',\n" +
                "            h : 'une heure',\n" +
                "            hh : '%d heures',\n" +
                "            d : 'un jour',\n" +
                "            dd : '%d jours',\n" +
                "            M : 'un mois',\n" +
                "            MM : '%d mois',\n" +
                "            y : 'un an',\n" +
                "            yy : '%d ans'\n" +
                "        },\n" +
                "        dayOfMonthOrdinalParse : /\\d{1,2}(er|e)/,\n" +
                "        ordinal : function (number) {\n" +
                "            return number + (number === 1 ? 'er' : 'e');\n" +
                "        },\n" +
                "        meridiemParse : /PD|MD/,\n" +
                "        isPM : function (input) {\n" +
                "            return input.charAt(0) === 'M';\n" +
                "        },\n" +
                "        // In case the meridiem units are not separated around 12, then implement\n" +
                "        // this function (look at locale/id.js for an example).\n" +
                "        // meridiemHour : function (hour, meridiem) {\n" +
                "        //     return /* 0-23 hour, given meridiem token and hour 1-12 */ ;\n" +
                "        // },\n" +
                "        meridiem : function (hours, minutes, isLower) {\n" +
                "            return hours < 12 ? 'PD' : 'MD';\n" +
                "        },\n" +
                "        week : {\n" +
                "            dow : 1, // Monday is the first day of the week.\n" +
                "            doy : 4  // Used to determine first week of the year.\n" +
                "        }\n" +
                "    });\n" +
                "\n" +
                "    function translateDates() {\n" +
                "       const posts = document.querySelectorAll('.j-date');\n" +
                "        if (posts.length > 0) {\n" +
                "            posts.forEach((post) => {\n" +
                "                const postDate = moment(post.getAttribute('datetime'));\n" +
                "                postDate.locale('fr');\n" +
                "                if (post.classList.contains('j-twitter-date')) {\n" +
                "                    post.innerHTML = postDate.format(\"D MMM YY\");\n" +
                "                } else {\n" +
                "                    // post.innerHTML = postDate.fromNow(true)\n" +
                "                    post.innerHTML = postDate.fromNow()\n" +
                "                }\n" +
                "            })\n" +
                "        }\n" +
                "    }  \n" +
                "  </script>\n" +
                "</html>\n\n\n", "text/html", "UTF-8", null)
    }

    /**
     * A compile-time constant, reachable from other classes as ArticleListActivity.TAG without an
     * instance.
     */
    companion object {
        const val TAG = "ArticleListActivity"
    }
}
