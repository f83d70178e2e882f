/*
 * Wraps a list of issuer strings, exposed to Jackson under the name "partners".
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonGetter;

import java.util.List;

public class CardIssuersResponse
{
	public List<String> mIssuers;

	@JsonGetter("partners")
	public List<String> getIssuers()
	{
		return mIssuers;
	}
	public void setIssuers(List<String> issuers)
	{
		mIssuers = issuers;
	}
}
