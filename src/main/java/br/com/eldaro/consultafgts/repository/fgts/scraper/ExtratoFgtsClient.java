/*
 * Reuses the whole HTML scraping flow and only swaps the URL fetched for the first statement page.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper;

import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;

public class ExtratoFgtsClient extends HtmlFgtsClient implements FgtsRepository {

    @Override
    protected String getStatementUrl() {
        return "https://extratofgts.caixa.gov.br/SIBNS/menu_extrato_sisgr.processa?";
    }

}
