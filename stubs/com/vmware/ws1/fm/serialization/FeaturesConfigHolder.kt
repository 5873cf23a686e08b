// Stand-in for the WS1 feature-management library's FeaturesConfigHolder (com.vmware.ws1.fm),
// which no registry serves: the feature values of one configuration, by feature id.
package com.vmware.ws1.fm.serialization

class FeaturesConfigHolder(val features: Map<String, Any>)
