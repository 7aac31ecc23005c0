/*
 * Plain data holder for the course home reply: a banner list, a nav list and five sections, four
 * of which pair an info header with a list of entries while the fifth holds only a list. Nested
 * classes share shapes by inheritance: the three other header classes add nothing to
 * HealthsDTO.InfoDTO, and the wealth and guess-you-like entries extend the course entry, the
 * latter adding a type. Every getter returns the stored reference and nothing validates or copies,
 * so unset fields read as null or 0.
 */
package com.telmenix.bigfish.meshwork.bean.entity.item.home;

import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;

import java.util.List;

/**
 * Course home (/app/index/index): banner, menu and four sections, each with a header (info) and up
 * to a few items (list), plus the "guess you like" list.
 */
public class HomeResp {
    /**
     * Banner slides in the order received; null when never set, so callers need a null check
     * before iterating.
     */
    private List<BannerDTO> banner;
    /**
     * Menu entries typed as H5TypeUrl from the h5 package, so a change to that class changes how
     * menu items are read here.
     */
    private List<H5TypeUrl> navs;
    /**
     * Each section object can be null independently of the others, and a section with a header but
     * an empty list is a different case from a missing section.
     */
    private HealthsDTO healths;
    private CoursesDTO courses;
    private TeachersDTO teachers;
    private RichsDTO richs;
    /**
     * Unlike the other four sections, this one has no info header, only a list.
     */
    private MelikesDTO melikes;

    /**
     * Returns the list itself, not a copy, so changes made through it show up in this object.
     */
    public List<BannerDTO> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerDTO> banner) {
        this.banner = banner;
    }

    public List<H5TypeUrl> getNavs() {
        return navs;
    }

    public void setNavs(List<H5TypeUrl> navs) {
        this.navs = navs;
    }

    public HealthsDTO getHealths() {
        return healths;
    }

    public void setHealths(HealthsDTO healths) {
        this.healths = healths;
    }

    public CoursesDTO getCourses() {
        return courses;
    }

    public void setCourses(CoursesDTO courses) {
        this.courses = courses;
    }

    public TeachersDTO getTeachers() {
        return teachers;
    }

    public void setTeachers(TeachersDTO teachers) {
        this.teachers = teachers;
    }

    public RichsDTO getRichs() {
        return richs;
    }

    public void setRichs(RichsDTO richs) {
        this.richs = richs;
    }

    public MelikesDTO getMelikes() {
        return melikes;
    }

    public void setMelikes(MelikesDTO melikes) {
        this.melikes = melikes;
    }

    /**
     * One banner slide.
     */
    public static class BannerDTO {
        /**
         * Image address and tap target of the slide, both plain strings with no format check.
         */
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Health section.
     */
    public static class HealthsDTO {
        /**
         * Same shape as every other section header, since their header classes extend InfoDTO.
         */
        private InfoDTO info;
        private List<ListDTO> list;

        public InfoDTO getInfo() {
            return info;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Section header; video is optional.
         */
        public static class InfoDTO {
            /**
             * These fields are inherited by InfoDTOX, InfoDTOXX and InfoDTOXXX, so adding or
             * renaming one changes all four section headers at once.
             */
            private String cover;
            private String video;
            private String open_url;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }
        }

        /**
         * One health entry; add_time is in seconds.
         */
        public static class ListDTO {
            private String cat_name;
            private String introduce;
            private String icon;
            /**
             * Plain int count, 0 when unset.
             */
            private int views;
            /**
             * Held as a long count of seconds, unlike the course entries' add_date string; for a
             * millisecond API multiply by 1000, so 90 becomes 90000.
             */
            private long add_time;
            private String open_url;

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
            }

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }
        }
    }

    /**
     * Course section.
     */
    public static class CoursesDTO {
        /**
         * Its header class adds no fields, so it reads exactly like the health header.
         */
        private InfoDTOX info;
        private List<ListDTOX> list;

        public InfoDTOX getInfo() {
            return info;
        }

        public void setInfo(InfoDTOX info) {
            this.info = info;
        }

        public List<ListDTOX> getList() {
            return list;
        }

        public void setList(List<ListDTOX> list) {
            this.list = list;
        }

        /**
         * Section header; video is optional.
         */
        public static class InfoDTOX extends HealthsDTO.InfoDTO {
        }

        /**
         * One course.
         */
        public static class ListDTOX {
            /**
             * These fields also serve ListDTOXX (wealth) and ListDTOXXXX (guess you like) through
             * inheritance, so any change here reaches three lists.
             */
            private String title;
            private String description;
            private String cover;
            private int views;
            /**
             * A preformatted string rather than a number, so it is shown as given and cannot be
             * compared or sorted numerically without parsing.
             */
            private String add_date;
            private String open_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public String getAdd_date() {
                return add_date;
            }

            public void setAdd_date(String add_date) {
                this.add_date = add_date;
            }

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }
        }
    }

    /**
     * Teacher section.
     */
    public static class TeachersDTO {
        /**
         * Teacher entries use their own ListDTOXXX shape, with name and image in place of title
         * and cover.
         */
        private InfoDTOXXX info;
        private List<ListDTOXXX> list;

        public InfoDTOXXX getInfo() {
            return info;
        }

        public void setInfo(InfoDTOXXX info) {
            this.info = info;
        }

        public List<ListDTOXXX> getList() {
            return list;
        }

        public void setList(List<ListDTOXXX> list) {
            this.list = list;
        }

        /**
         * Section header; video is optional.
         */
        public static class InfoDTOXXX extends HealthsDTO.InfoDTO {
        }

        /**
         * One teacher.
         */
        public static class ListDTOXXX {
            private String name;
            private String introduce;
            private String image;
            private String open_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }
        }
    }

    /**
     * Wealth section.
     */
    public static class RichsDTO {
        private InfoDTOXX info;
        /**
         * Wealth entries carry exactly the course entry's fields, since ListDTOXX adds nothing to
         * ListDTOX.
         */
        private List<ListDTOXX> list;

        public InfoDTOXX getInfo() {
            return info;
        }

        public void setInfo(InfoDTOXX info) {
            this.info = info;
        }

        public List<ListDTOXX> getList() {
            return list;
        }

        public void setList(List<ListDTOXX> list) {
            this.list = list;
        }

        /**
         * Section header; video is optional.
         */
        public static class InfoDTOXX extends HealthsDTO.InfoDTO {
        }

        /**
         * One entry.
         */
        public static class ListDTOXX extends CoursesDTO.ListDTOX {
        }
    }

    /**
     * "Guess you like" list.
     */
    public static class MelikesDTO {
        /**
         * Each entry carries a course entry's fields plus type.
         */
        private List<ListDTOXXXX> list;

        public List<ListDTOXXXX> getList() {
            return list;
        }

        public void setList(List<ListDTOXXXX> list) {
            this.list = list;
        }

        /**
         * One article; type 2 is a video, 3 media, anything else an article.
         */
        public static class ListDTOXXXX extends CoursesDTO.ListDTOX {
            /**
             * Defaults to 0 when unset, which falls into the article case because only 2 and 3 are
             * singled out.
             */
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
