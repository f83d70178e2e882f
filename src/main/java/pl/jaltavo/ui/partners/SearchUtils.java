/*
 * Two static helpers for partner search. One narrows online partner headers to those known in the
 * dictionary whose names contain a phrase. The other orders PAYBACK partners alphabetically, with
 * names that start with the phrase moved to the front.
 */
package pl.jaltavo.ui.partners;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.PAYBACKPartner;
import pl.jaltavo.model.PartnersDictionary;

import timber.log.Timber;

public class SearchUtils {

  /**
   * Headers with a null id, or an id the dictionary cannot resolve, are skipped with a debug log
   * even when the phrase is empty. A null or empty phrase keeps every remaining header. The name
   * is lowercased but the phrase is used as given, so "ab" matches a name "Abc".
   */
  public static List<OnlinePartnerHeader> filterOnlinePartnersToSearchPhrase(PartnersDictionary dictionary, List<OnlinePartnerHeader> partnerHeaders, String searchPhrase) {
    List<OnlinePartnerHeader> filteredPartnerHeaders = new ArrayList<>();
    for (OnlinePartnerHeader partnerHeader : partnerHeaders) {
      if (partnerHeader.getPartnerId() == null || dictionary.getPartner(partnerHeader.getPartnerId()) == null) {
        Timber.d("Partner: " + partnerHeader.getPartnerId() + " is not available in dictionary.");
        continue;
      }
      if (TextUtils.isEmpty(searchPhrase) || partnerHeader.getName().toLowerCase().contains(searchPhrase)) {
        filteredPartnerHeaders.add(partnerHeader);
      }
    }
    return filteredPartnerHeaders;
  }

  /**
   * Sorts the passed list in place by lowercased name, then splits it stably: with phrase "ba",
   * the names Abacus, Bar and Cabana become Bar, Abacus, Cabana. The phrase must be non-null
   * because it is lowercased.
   */
  public static List<PAYBACKPartner> sortSearchResult(List<PAYBACKPartner> searchResult, String searchPhrase) {
    Collections.sort(searchResult, new Comparator<PAYBACKPartner>() {
      @Override
      public int compare(PAYBACKPartner partner, PAYBACKPartner partnerToCompare) {
        return partner.getName().toLowerCase().compareTo(partnerToCompare.getName().toLowerCase());
      }
    });
    final String lowercaseSearchPhrase = searchPhrase.toLowerCase();
    List<PAYBACKPartner> result = new ArrayList<>();
    List<PAYBACKPartner> nonPrefixMatches = new ArrayList<>();
    for (PAYBACKPartner partner : searchResult) {
      // Both groups keep the alphabetical order from the sort, since they are filled in a single
      // pass over the sorted list.
      if (partner.getName().toLowerCase().startsWith(lowercaseSearchPhrase)) {
        result.add(partner);
      } else {
        nonPrefixMatches.add(partner);
      }
    }
    result.addAll(nonPrefixMatches);
    return result;
  }
}
