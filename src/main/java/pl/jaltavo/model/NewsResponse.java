/*
 * Holds one CMS answer as lists plus the server config; only the news list can be replaced,
 * through setNews.
 */
package pl.jaltavo.model;

import java.util.List;

/**
 * CMS answer holding the server config with the news, newsletters, home banners and home rewards
 * (JSON keys "config", "news", "newsletters", "homeBanners", "homeRewards").
 */
public class NewsResponse {

    private ServerConfig config;
    private List<NewsHeader> news;
    private List<NewsletterHeader> newsletters;
    private List<HomeBanner> homeBanners;
    private List<HomeReward> homeRewards;

    public ServerConfig getConfig() {
        return config;
    }

    /**
     * Each list is null rather than empty when its key is missing, since none of the fields has an
     * initial value.
     */
    public List<NewsHeader> getNews() {
        return news;
    }

    /**
     * Keeps the passed list itself, so later changes to that list show through getNews.
     */
    public void setNews(List<NewsHeader> news) {
        this.news = news;
    }

    public List<NewsletterHeader> getNewsletters() {
        return newsletters;
    }

    public List<HomeBanner> getHomeBanners() {
        return homeBanners;
    }

    public List<HomeReward> getHomeRewards() {
        return homeRewards;
    }
}
