package com.rallelor.hrumobile.L1_ClientLayer.Activity

/** Named by the older login screen, which builds one and sends the password as it is. */
class TripleDesHelper
