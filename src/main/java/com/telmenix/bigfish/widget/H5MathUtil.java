/*
 * String helpers for HTML shown in a web view. Two of them wrap a body fragment in a full page
 * with a mobile viewport and image-scaling styles, one strips tags to leave plain text, and one
 * deletes text-indent prefixes. Each works by plain concatenation or regex replacement, and none
 * of them escapes its input.
 */
package com.telmenix.bigfish.widget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 描述:关于h5一些操作的计算处理类
 *
 */
public class H5MathUtil {


    /**
     * 设置头
     *
     * @param body 原生内容
     * @return 返回 header 的html
     */
    public static String getHtmlData(String body) {
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        // The body is inserted as is, so any markup in it becomes part of the page; wrapping "hi"
        // gives the head, then <body>hi</body></html>.
        return head + "<body>" + body + "</body></html>";
    }

    /**
     * 将html文件只留下文字内容
     *
     * @param htmlStr String html内容
     * @return 返回纯文本
     */
    public static String getStrNoHtml(String htmlStr) {
        // Removes everything from '<' to the next '>'. Entities such as &amp; stay as they are,
        // and a '<' with no later '>' is kept.
        Pattern p_html = Pattern.compile("<[^>]*>");
        htmlStr = p_html.matcher(htmlStr).replaceAll("");
        return htmlStr;
    }

    /**
     * 去除首行缩排样式
     *
     * @param htmlStr String html内容
     * @return 返回处理后的html
     */

    public static String dealRichText(String htmlStr) {
        // Only the literal "text-indent: " with one space after the colon is removed, in any
        // letter case, and its value stays behind. Example: "text-indent: 2em;" becomes "2em;",
        // while "text-indent:2em" is left untouched.
        String regex = "text-indent: ";
        Pattern p_text = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mtext = p_text.matcher(htmlStr);
        htmlStr = mtext.replaceAll("");
        return htmlStr;
    }

    /**
     * 处理编辑器首行缩排.
     */
    public static String dealStartRichText(String htmlStr) {

        // The extra div gives the onload script below a DIV ancestor to stop at when it walks up
        // from an image.
        String inHtml = "<div>" + htmlStr + "</div>";
        String head = "<html>\n" +
                "<head>\n" +
                "<meta charset='utf-8' name='viewport' content='width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no'/>\n" +
                "<style type=\"text/css\">\n" +
                "img {\n" +
                "max-width:100%;\n" +
                "height:auto;\n" +
                "display:inline-block; margin:10px auto;\n" +
                "}\n" +
                "body {word-wrap:break-word;}" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n";

        // The onload script resets text-indent to 0 on the nearest P, SECTION or DIV ancestor of
        // each image. The next two scripts run as they are parsed, after the body content, and set
        // every img and table to 100% width with auto height.
        String foot = "" +
                "<script type=\"text/javascript\">\n" +
                "    window.onload = () => {\n" +
                "        let imgDoms = document.querySelectorAll('img');\n" +
                "        imgDoms.forEach(img => {\n" +
                "            console.log('img', [img]);\n" +
                "            let target = img.parentElement\n" +
                "            while (target.nodeName !== 'P' && target.nodeName !== 'SECTION' && target.nodeName !== 'DIV') {\n" +
                "                        target = target.parentElement\n" +
                "                }\n" +
                "                target.style.textIndent = '0'\n" +
                "        })\n" +
                "    }\n" +
                "</script>\n" +
                "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>" +
                "<script type=\"text/javascript\">" +
                "var tables = document.getElementsByTagName('table');" +
                "for(var i = 0; i<tables.length; i++){" +
                "tables[i].style.width = '100%';" +
                "tables[i].style.height = 'auto';" +
                "}" +
                "</script>" +
                "</body>\n" +
                "</html>";
        // The order is head, wrapped body, then scripts, so the scripts run after every image and
        // table is already in the document.
        htmlStr = head + inHtml + foot;
        return htmlStr;
    }
}
