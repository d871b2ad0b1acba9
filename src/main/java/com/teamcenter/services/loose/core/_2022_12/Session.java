package com.teamcenter.services.loose.core._2022_12;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The argument goes out under the name "seconds"; sleepTime is only the Java name.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2022-12/Session")
public interface Session {
   /**
    * The operation is only for testing ServiceData error response.
    * 
    * @param sleepTime -  The puts Teamcenter server to sleep. The records of sleepTime to make it fail with timeout errors will return serviceData error.
    * @return String Returns 'success' or throws a connection error by the client proxy.
    */
   @InputParam(names = {
      "seconds"
   })
   String tcServerSleep(int sleepTime);
}
