/*
 * Holds one RatingsDTO, given at construction and replaceable through the setter, with no null
 * check.
 */
package pl.jaltavo.api.solidswallow;

public class RatingsWrapper {

    private RatingsDTO rating;

    public RatingsWrapper(RatingsDTO rating) {
        this.rating = rating;
    }

    public RatingsDTO getRating() {
        return rating;
    }

    public void setRating(RatingsDTO rating) {
        this.rating = rating;
    }
}
