// Stand-in for the generated wrapper org.norvevik.g.common.api.Api: a vendor service API, used only as a type.
package org.norvevik.g.common.api;

public class Api {
}
