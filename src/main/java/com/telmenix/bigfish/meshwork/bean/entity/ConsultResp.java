/*
 * Bundles the parts of one news page into a single bean: a list of banner slides, a list of menu
 * entries typed by H5TypeUrl, a search link and three article lists. The article lists reuse the
 * nested item type from HomeResp instead of defining their own, so a change to that type changes
 * how all three sections here are read. TeachersDTO is the only type defined in this file, and
 * every list stays null when its key is missing.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.meshwork.bean.entity.item.home.HomeResp;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;

import java.util.List;

/**
 * Health news page (/app/index/healthNews): banner teachers, menu entries and three article
 * sections that share HomeResp's article item type.
 */
public class ConsultResp {
    private List<TeachersDTO> teachers;
    /**
     * navs reuses H5TypeUrl, so the fields of each menu entry come from that class, not from here.
     */
    private List<H5TypeUrl> navs;
    private String search_url;
    /**
     * The three article lists are set and read separately; one may be null while the others are
     * filled.
     */
    private List<HomeResp.MelikesDTO.ListDTOXXXX> lasts;
    private List<HomeResp.MelikesDTO.ListDTOXXXX> melikes;
    private List<HomeResp.MelikesDTO.ListDTOXXXX> recommands;

    public List<TeachersDTO> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersDTO> teachers) {
        this.teachers = teachers;
    }

    public List<H5TypeUrl> getNavs() {
        return navs;
    }

    public void setNavs(List<H5TypeUrl> navs) {
        this.navs = navs;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public List<HomeResp.MelikesDTO.ListDTOXXXX> getLasts() {
        return lasts;
    }

    public void setLasts(List<HomeResp.MelikesDTO.ListDTOXXXX> lasts) {
        this.lasts = lasts;
    }

    public List<HomeResp.MelikesDTO.ListDTOXXXX> getMelikes() {
        return melikes;
    }

    public void setMelikes(List<HomeResp.MelikesDTO.ListDTOXXXX> melikes) {
        this.melikes = melikes;
    }

    public List<HomeResp.MelikesDTO.ListDTOXXXX> getRecommands() {
        return recommands;
    }

    public void setRecommands(List<HomeResp.MelikesDTO.ListDTOXXXX> recommands) {
        this.recommands = recommands;
    }

    /**
     * One banner slide.
     */
    public static class TeachersDTO {
        private String name;
        private String image;
        private String introduce;
        /**
         * open_url is kept as raw text; opening a slide depends on the caller handling a null or
         * empty value.
         */
        private String open_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }
}
