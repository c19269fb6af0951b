package fr.torvifen.iscssentinel.common.wifi
