package pl.jaltavo.experimental;

/**
 * Retrofit interface of the common API; it declares no calls yet.
 */
public interface CommonAPIService {
}
