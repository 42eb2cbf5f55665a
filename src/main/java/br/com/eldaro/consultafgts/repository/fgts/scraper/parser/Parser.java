/*
 * Common contract for turning a fetched page body into a parsed value of type T.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.parser;

public interface Parser<T> {

    T parse(String content);

}
