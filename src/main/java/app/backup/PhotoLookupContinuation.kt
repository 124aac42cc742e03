package app.backup

/** 设备拥有的照片数量查询。 */
internal suspend fun MyMenuFragment.lookupPhotos(device: DeviceInfo): Int =
    photoDao.findByProductId(device.productId)
