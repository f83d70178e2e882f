/*
 * Person details mapped by Simple XML; every field is a required element, with Gender and
 * Salutation carried as integer codes.
 */
package pl.jaltavo.api.commonapi.soap;

import org.simpleframework.xml.Element;

public class MasterInfo {

    @Element
    public String FirstName;

    @Element
    public String LastName;

    @Element
    public String FullName;

    @Element
    public int Gender;

    @Element
    public String DateOfBirth;

    @Element
    public int Salutation;

    @Element
    public String PreferredCountrySetting;
}
